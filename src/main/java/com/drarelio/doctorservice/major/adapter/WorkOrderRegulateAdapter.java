/*
 * Binds work order records into rows. Each row gets a time caption chosen by the pending flag, a
 * reformatted start date, the work type, the status, patient details, the work name and the
 * address. The status name picks the color of tv_more. Status, work type and the shared
 * Constants.sRole together decide whether ll_data, tv_punch and ll_layout appear.
 */
package com.drarelio.doctorservice.major.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.WorkOrderRegulateBean;

public class WorkOrderRegulateAdapter extends BaseQuickAdapter<WorkOrderRegulateBean.DataBean.RecordBean, BaseViewHolder> {

    /**
     * Fixed at construction; it only chooses which of two fixed captions tv_pending_time shows,
     * and getStartTime is the time field read in both cases.
     */
    private final boolean mPending;

    public WorkOrderRegulateAdapter(int layoutResId, boolean pending) {
        super(layoutResId);
        mPending = pending;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WorkOrderRegulateBean.DataBean.RecordBean item) {
        if (mPending) {
            baseViewHolder.setText(R.id.tv_pending_time, "申请时间");
        } else {
            baseViewHolder.setText(R.id.tv_pending_time, "服务开始时间");

        }
        // The start time is cut at fixed offsets: characters 0–3, 5–6 and 8–9 become year, month
        // and day, joined with 年, 月 and 日. A non-empty value must therefore have at least 10
        // characters, with one-character separators at indexes 4 and 7.
        if(!TextUtils.isEmpty(item.getStartTime())){
            baseViewHolder.setText(R.id.tv_time, item.getStartTime().substring(0,4)+"年"
                    +item.getStartTime().substring(5,7)+"月"+item.getStartTime().substring(8,10)+"日");
        }else {
            baseViewHolder.setText(R.id.tv_time, "");
        }
        baseViewHolder.setText(R.id.tv_workTypeName, item.getWorkTypeName());

        // Five trailing spaces are added to the status text, while the color switch below compares
        // the untouched getStatusName value.
        baseViewHolder.setText(R.id.tv_more, item.getStatusName()+"     ");
        baseViewHolder.setText(R.id.tv_patientName, item.getPatientName());
        baseViewHolder.setText(R.id.tv_sex, item.getSex());
        // The age is always followed by the 岁 suffix, with no check for an empty value.
        baseViewHolder.setText(R.id.tv_age, item.getAge()+"岁");
        baseViewHolder.setText(R.id.tv_workName, item.getWorkName());
        baseViewHolder.setText(R.id.tv_workAddress, item.getWorkAddress());
        // The two cases listed first share color_home; the next three use text_black, text_red and
        // text_gray; a status name outside these five sets no color.
        switch (item.getStatusName()){
            case "未开始":
                baseViewHolder.setTextColor(R.id.tv_more, getContext().getResources().getColor(R.color.color_home));
                baseViewHolder.setTextColor(R.id.tv_more, getContext().getResources().getColor(R.color.color_home));

                break;
            case "待执行":
                baseViewHolder.setTextColor(R.id.tv_more, getContext().getResources().getColor(R.color.color_home));
                baseViewHolder.setTextColor(R.id.tv_more, getContext().getResources().getColor(R.color.color_home));

                break;
            case "进行中":
                baseViewHolder.setTextColor(R.id.tv_more, getContext().getResources().getColor(R.color.text_black));
                break;
            case "已终止":
                baseViewHolder.setTextColor(R.id.tv_more, getContext().getResources().getColor(R.color.text_red));
                break;
            case "已完成":
                baseViewHolder.setTextColor(R.id.tv_more, getContext().getResources().getColor(R.color.text_gray));
                break;
        }


        // The three views are shown only when status is 7, the work type is 2 and the current role
        // is "1"; in every other combination all three are hidden.
        if(item.getStatus()== 7 && Constants.sRole.equals("1") && item.getWorkType()==2){
            baseViewHolder.setGone(R.id.ll_data,false);
            baseViewHolder.setGone(R.id.tv_punch,false);
            baseViewHolder.setGone(R.id.ll_layout,false);

        }else {
            baseViewHolder.setGone(R.id.ll_data,true);
            baseViewHolder.setGone(R.id.tv_punch,true);
            baseViewHolder.setGone(R.id.ll_layout,true);

        }





    }
}
