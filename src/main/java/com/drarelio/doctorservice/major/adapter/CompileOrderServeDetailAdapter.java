/*
 * Lists the check-in items under one plan item type, showing item name, frequency name and start
 * time.
 */
package com.drarelio.doctorservice.major.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.PlanDetailsBean;

/**
 * 项目类别下的打卡项目
 */
public class CompileOrderServeDetailAdapter extends BaseQuickAdapter<PlanDetailsBean.DataBean.ItemTypesBean.PlanItemsBean, BaseViewHolder> {

    public CompileOrderServeDetailAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PlanDetailsBean.DataBean.ItemTypesBean.PlanItemsBean item) {
        holder.setText(R.id.tv_itemName, item.getItemName());
        holder.setText(R.id.tv_frequencyName, item.getFrequencyName());
        // The start time is shown as received, with no date formatting.
        holder.setText(R.id.tv_startTime, item.getStartTime());

    }
}
