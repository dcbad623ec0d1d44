/*
 * Binds one recommended doctor entry per row: an image from getImageUrl loaded into a circular
 * view through GlideLoader.loadHead, plus the recommendation name and its description.
 */
package com.drarelio.doctorservice.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.FamousDoctorListBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class SpecialistPhysicianAdapter extends BaseQuickAdapter<FamousDoctorListBean.DataBean, BaseViewHolder> {


    public SpecialistPhysicianAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FamousDoctorListBean.DataBean item) {
        CircleImageView imgHead = baseViewHolder.getView(R.id.img_head);
        GlideLoader.loadHead(item.getImageUrl(),imgHead);

        // Both texts are written on each bind, so a recycled row never keeps a previous entry's
        // name or description.
        baseViewHolder.setText(R.id.tv_recommendName,item.getRecommendName());
        baseViewHolder.setText(R.id.tv_recommendDescription,item.getRecommendDescription());



    }
}
