/*
 * Binds work-order records to pending and in-progress rows: a fixed start-time label with the
 * start time, work type, patient name, sex, age, work name and address, plus a status label
 * colored by its status name. A punch-in area made of ll_data and tv_punch appears only for one
 * combination of status, work type and the role held in Constants.sRole.
 */
package com.drarelio.doctorservice.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.WorkOrderRegulateBean;

//待处理、进行中工单
public class HomeProceedAdapter extends BaseQuickAdapter<WorkOrderRegulateBean.DataBean.RecordBean, BaseViewHolder> {


    public HomeProceedAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkOrderRegulateBean.DataBean.RecordBean bean) {
        helper.setText(R.id.tv_pending_time, "服务开始时间");
        helper.setText(R.id.tv_time, bean.getStartTime());
        helper.setText(R.id.tv_workTypeName, bean.getWorkTypeName());//服务类型
        // Trailing spaces pad the status text in tv_more; the switch below reads the unpadded
        // getStatusName.
        helper.setText(R.id.tv_more, bean.getStatusName() + "     ");
        helper.setText(R.id.tv_patientName, bean.getPatientName());//患者姓名
        helper.setText(R.id.tv_sex, bean.getSex());//性别
        helper.setText(R.id.tv_age, bean.getAge() + "岁");//年龄
        helper.setText(R.id.tv_workName, bean.getWorkName());
        helper.setText(R.id.tv_workAddress, bean.getWorkAddress());//服务地址
        // 待执行 and 未开始 share one color; any other status name sets no color, so tv_more keeps the
        // color it already had.
        switch (bean.getStatusName()) {
            case "进行中":
                helper.setTextColor(R.id.tv_more, getContext().getResources().getColor(R.color.text_black));
                break;
            case "已完成":
                helper.setTextColor(R.id.tv_more, getContext().getResources().getColor(R.color.text_gray));
                break;
            case "待执行":
            case "未开始":
                helper.setTextColor(R.id.tv_more, getContext().getResources().getColor(R.color.color_home));
                helper.setTextColor(R.id.tv_more, getContext().getResources().getColor(R.color.color_home));
                break;
            case "已终止":
                helper.setTextColor(R.id.tv_more, getContext().getResources().getColor(R.color.text_red));
                break;
        }
        // Both views show only when status is 7, sRole is "1" and work type is 2; status 7 with
        // role "1" and work type 1 hides both, as does any other status. Every path sets both
        // views, so a recycled row never keeps an earlier visibility.
        if (bean.getStatus() == 7 && Constants.sRole.equals("1")) {
            if (bean.getWorkType() == 2) {
                helper.setGone(R.id.ll_data, false);
                helper.setGone(R.id.tv_punch, false);
            } else {
                helper.setGone(R.id.ll_data, true);
                helper.setGone(R.id.tv_punch, true);
            }
        } else {
            helper.setGone(R.id.ll_data, true);
            helper.setGone(R.id.tv_punch, true);
        }
    }
}
