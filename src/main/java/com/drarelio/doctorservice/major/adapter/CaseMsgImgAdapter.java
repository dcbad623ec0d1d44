/*
 * Shows case-record images: each list item is an image URL string that GlideLoader.loadHead loads
 * into the row's RoundImgView.
 */
package com.drarelio.doctorservice.major.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.weight.RoundImgView;
import com.drarelio.doctorservice.R;

/**
 * 病历图片适配器
 */
public class CaseMsgImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CaseMsgImgAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        RoundImgView imgIcon = holder.getView(R.id.img_view);

        // The string goes straight to the loader unchanged.
        GlideLoader.loadHead(item, imgIcon);

    }
}
