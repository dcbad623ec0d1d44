package com.drarelio.doctorservice.major.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.OrderPoolBean;

import de.hdodenhof.circleimageview.CircleImageView;

//去派单
public class HomeSendOrderAdapter extends BaseQuickAdapter<OrderPoolBean.DataBean.RecordBean, BaseViewHolder> {


    public HomeSendOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPoolBean.DataBean.RecordBean bean) {
        CircleImageView img_head = helper.findView(R.id.img_head);
        GlideLoader.loadHead(bean.getAvatarUrl(), img_head);
        // When both name and sex are empty only the age is shown, for example "30岁". If just one
        // is empty, the other still appears between the spacing, and the missing one shows as blank.
        if (TextUtils.isEmpty(bean.getPatientName()) && TextUtils.isEmpty(bean.getSex())) {
            helper.setText(R.id.tv_name, bean.getAge() + "岁");
        } else {
            helper.setText(R.id.tv_name, (bean.getPatientName() == null ? "" : bean.getPatientName()) + "     "
                    + (bean.getSex() == null ? "" : bean.getSex()) + "   " + bean.getAge() + "岁");
        }
        helper.setText(R.id.tv_workName, bean.getWorkName());
        helper.setText(R.id.tv_workTypeName, "  " + bean.getWorkTypeName());
        helper.setText(R.id.tv_workAddress, bean.getWorkAddress());
        helper.setText(R.id.tv_expectedTime, bean.getExpectedTime());
        // An empty price clears tv_workPrice, so a recycled row does not keep another order's price.
        if (!TextUtils.isEmpty(bean.getWorkPrice())) {
            helper.setText(R.id.tv_workPrice, "¥ " + bean.getWorkPrice());//去派单，直接显示服务价格
        } else {
            helper.setText(R.id.tv_workPrice, "");
        }
    }
}
