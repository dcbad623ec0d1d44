/*
 * Binds order-pool records to grab-order rows: avatar through GlideLoader, a patient line, work
 * name, type, address, expected time and a yen-prefixed price, plus a button label chosen from
 * Constants.sRole. With a null name, sex 女 and age 30, the patient line reads "     女   30岁".
 */
package com.drarelio.doctorservice.major.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.OrderPoolBean;

import de.hdodenhof.circleimageview.CircleImageView;

//抢单
public class HomeWorkOrderAdapter extends BaseQuickAdapter<OrderPoolBean.DataBean.RecordBean, BaseViewHolder> {


    public HomeWorkOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPoolBean.DataBean.RecordBean bean) {
        CircleImageView img_head = helper.findView(R.id.img_head);
        GlideLoader.loadHead(bean.getAvatarUrl(), img_head);
        // Unlike the dispatch list, there is no empty-name check here. A null name or sex shows as
        // blank.
        helper.setText(R.id.tv_name, (bean.getPatientName() == null ? "" : bean.getPatientName()) + "     "
                + (bean.getSex() == null ? "" : bean.getSex()) + "   " + bean.getAge() + "岁");
        helper.setText(R.id.tv_workName, bean.getWorkName());
        // Two leading spaces pad the work type name.
        helper.setText(R.id.tv_workTypeName, "  " + bean.getWorkTypeName());
        helper.setText(R.id.tv_workAddress, bean.getWorkAddress());
        helper.setText(R.id.tv_expectedTime, bean.getExpectedTime());
        // Cleared when empty, so a recycled row does not keep the previous price text.
        if (!TextUtils.isEmpty(bean.getWorkPrice())) {
            helper.setText(R.id.tv_workPrice, "¥ " + bean.getWorkPrice());//直接显示服务价格
        } else {
            helper.setText(R.id.tv_workPrice, "");
        }
        //如果为部门管理员身份切换按钮文字为去派单
        if (Constants.sRole.equals("5")) {
            helper.setText(R.id.tv_snatch, "去派单");
        } else {
            // Any role other than "5" gets this label. sRole is read on each bind, so rows bound
            // before a role change keep their old label until rebound.
            helper.setText(R.id.tv_snatch, "抢单");
        }
    }
}
