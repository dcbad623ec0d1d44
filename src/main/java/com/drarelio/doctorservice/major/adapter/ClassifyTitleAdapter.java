/*
 * Builds a two-level category menu. Each outer row shows a group name and hosts a nested
 * RecyclerView. That nested list gets a fresh ClassifyTitleItemAdapter, which knows the outer
 * row's position, so a tap on a child can report both positions.
 */
package com.drarelio.doctorservice.major.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.HomeConfigBean;

/**
 * 标题适配器
 */
public class ClassifyTitleAdapter extends BaseQuickAdapter<HomeConfigBean.DataBean.ChildrenBeanX, BaseViewHolder> {

    public ClassifyTitleAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeConfigBean.DataBean.ChildrenBeanX item) {
        RecyclerView rcItem = holder.getView(R.id.rc_item);
        // Each bind makes a new layout manager and adapter for the nested list, replacing those
        // from the row's previous item.
        rcItem.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passes the outer position read at bind time. The child adapter keeps it as supPosition
        // for its click events.
        ClassifyTitleItemAdapter classifyTitleItemAdapter = new ClassifyTitleItemAdapter(R.layout.adapter_classify_title_item, holder.getAdapterPosition());
        rcItem.setAdapter(classifyTitleItemAdapter);
        // Hands this group's children to the inner adapter as its new list.
        classifyTitleItemAdapter.setNewInstance(item.getChildren());

        holder.setText(R.id.tv_name, item.getName());

    }
}
