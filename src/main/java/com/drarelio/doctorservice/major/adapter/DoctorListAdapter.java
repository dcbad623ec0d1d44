/*
 * Binds recommended doctor rows with avatar, name, professional title, hospital, department and a
 * labelled good-at-disease line.
 */
package com.drarelio.doctorservice.major.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.RecommendListBean;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 医生列表适配器
 */
public class DoctorListAdapter extends BaseQuickAdapter<RecommendListBean.DataBean.RecordBean, BaseViewHolder> {

    public DoctorListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RecommendListBean.DataBean.RecordBean item) {

        CircleImageView imgIcon = holder.findView(R.id.img_head);
        // Avatars use loadHead rather than load, the same as the other head images in these
        // adapters.
        GlideLoader.loadHead(item.getImageUrl(), imgIcon);
        holder.setText(R.id.tv_name, item.getDoctorName());
        holder.setText(R.id.tv_professionalTitleName, item.getProfessionalTitleName());
        holder.setText(R.id.tv_hospitalName, item.getHospitalName());
        holder.setText(R.id.tv_departmentName, item.getDepartmentName());
        // The disease text follows a fixed label and spaces; a null value shows as the text
        // "null".
        holder.setText(R.id.tv_goodAtDisease, "擅长:   "+item.getGoodAtDisease());
    }
}
