/*
 * Binds a list of strings to rows of the given layout; convert sets nothing, so every row shows
 * the layout as inflated.
 */
package com.drarelio.doctorservice.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

//医嘱消息
public class HomeMedicalMsgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public HomeMedicalMsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String bean) {
    }
}
