/*
 * Row adapter for consultation orders that fills no views, so each row appears just as its layout
 * inflates.
 */
package com.drarelio.doctorservice.major.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 咨询订单适配器
 */
public class ChatOrderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChatOrderAdapter(int layoutResId) {
        super(layoutResId);

    }
    /**
     * Empty binding: the item string is ignored and no view is changed.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {

    }
}
