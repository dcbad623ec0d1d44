/*
 * Binds health-team doctor rows with avatar, real name, user tag name and area of expertise. It
 * reuses the view ids of the doctor list layout for these fields.
 */
package com.drarelio.doctorservice.major.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.HealthDoctorListBean;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 医生列表适配器
 */
public class HealthDoctorListAdapter extends BaseQuickAdapter<HealthDoctorListBean.DataBean.RecordBean, BaseViewHolder> {

    public HealthDoctorListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HealthDoctorListBean.DataBean.RecordBean item) {

        CircleImageView imgIcon = holder.findView(R.id.img_head);
        GlideLoader.loadHead(item.getAvatarUrl(), imgIcon);
        holder.setText(R.id.tv_name, item.getRealName());
        // The user tag name fills the view whose id names the hospital.
        holder.setText(R.id.tv_hospitalName, item.getUserTagName());
        // Expertise text is shown without the label DoctorListAdapter adds.
        holder.setText(R.id.tv_goodAtDisease, item.getGeniusArea());
    }
}
