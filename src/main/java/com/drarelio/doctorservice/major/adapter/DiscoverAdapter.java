/*
 * Binds discovery article rows: a thumbnail loaded with GlideLoader.load and the article title.
 */
package com.drarelio.doctorservice.major.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.ArtocleBean;

/**
 * 发现适配器
 */
public class DiscoverAdapter extends BaseQuickAdapter<ArtocleBean.DataBean.RecordBean, BaseViewHolder> {

    public DiscoverAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ArtocleBean.DataBean.RecordBean item) {
        ImageView imgIcon = holder.getView(R.id.img_icon);
        // Appending "" turns the value into a String, so a null URL becomes the text "null" before
        // it reaches the loader.
        GlideLoader.load(item.getThumbFileUrl()+"", imgIcon);

        holder.setText(R.id.tv_title, item.getTitle());

    }
}
