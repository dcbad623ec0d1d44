/*
 * Binds one service team member per row: an avatar URL loaded into a circular image through
 * GlideLoader.loadHead, the member's real name, and the role tag name.
 */
package com.drarelio.doctorservice.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.CompileOrderDetailsBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class ServeTeamAdapter extends BaseQuickAdapter<CompileOrderDetailsBean.DataBean.DoctorAndManagerListBean, BaseViewHolder> {


    public ServeTeamAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CompileOrderDetailsBean.DataBean.DoctorAndManagerListBean item) {
        CircleImageView imgHead = baseViewHolder.getView(R.id.img_head);
        // The image goes through the shared GlideLoader helper, so how an empty or failing avatar
        // URL is displayed is decided there rather than in this adapter.
        GlideLoader.loadHead(item.getAvatarUrl(),imgHead);
        baseViewHolder.setText(R.id.tv_name,item.getRealName());
        baseViewHolder.setText(R.id.tv_roleTagName,item.getRoleTagName());

    }
}
