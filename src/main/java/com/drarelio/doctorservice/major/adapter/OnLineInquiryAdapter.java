/*
 * Adapter over plain strings whose convert binds nothing, so each row shows its inflated layout
 * unchanged whatever the string is.
 */
package com.drarelio.doctorservice.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * <pre>
 *     desc   :页面描述：在线问诊
 */
public class OnLineInquiryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public OnLineInquiryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {





    }



}
