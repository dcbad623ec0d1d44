/*
 * Adapter over plain strings whose convert leaves every row untouched, so rows show the given
 * layout exactly as inflated.
 */
package com.drarelio.doctorservice.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HomeRankAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeRankAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String bean) {
    }
}
