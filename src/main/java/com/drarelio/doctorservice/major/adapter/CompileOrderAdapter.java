/*
 * Binds check-in plan items. It shows the time range, the feedback count against the required
 * frequency, and the item name. The punch button is hidden for any role other than "1".
 */
package com.drarelio.doctorservice.major.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.PlanListDataBean;

/**
 * 打卡项目
 */
public class CompileOrderAdapter extends BaseQuickAdapter<PlanListDataBean.DataBean.PlanItemsBean, BaseViewHolder> {

    public CompileOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PlanListDataBean.DataBean.PlanItemsBean item) {

        // Start and end times are joined with " - ".
        holder.setText(R.id.tv_startTime , item.getStartTime() +" - "+item.getEndTime());
        // This view and the next read together as count over frequency, e.g. feedback 2 and
        // frequency 5 show as "  2" and " / 5".
        holder.setText(R.id.tv_frequencyValue , "  "+item.getFeedBackCount());
        holder.setText(R.id.tv_frequencyNumber , " / "+item.getFrequencyNumber());
        holder.setText(R.id.tv_itemName, item.getItemName());

        if (!Constants.sRole.equals("1")) {
            // Only hides; for role "1" the button keeps whatever visibility the layout gives it.
            holder.setGone(R.id.tv_punch, true);
        }

    }
}
