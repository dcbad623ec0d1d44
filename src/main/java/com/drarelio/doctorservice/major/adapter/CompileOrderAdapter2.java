/*
 * Read-only view of check-in plan items. It binds the same time range, count, frequency and item
 * name as CompileOrderAdapter, but has no punch button logic.
 */
package com.drarelio.doctorservice.major.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.PlanListDataBean;

/**
 * 查看打卡项目
 * 数据和 CompileOrderAdapter 一致
 */
public class CompileOrderAdapter2 extends BaseQuickAdapter<PlanListDataBean.DataBean.PlanItemsBean, BaseViewHolder> {

    public CompileOrderAdapter2(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PlanListDataBean.DataBean.PlanItemsBean item) {

        // Same text layout as CompileOrderAdapter: start–end time, then feedback count followed by
        // " / " and the frequency.
        holder.setText(R.id.tv_startTime , item.getStartTime() +" - "+item.getEndTime());
        holder.setText(R.id.tv_frequencyValue , "  "+item.getFeedBackCount());
        holder.setText(R.id.tv_frequencyNumber , " / "+item.getFrequencyNumber());
        holder.setText(R.id.tv_itemName, item.getItemName());

    }
}
