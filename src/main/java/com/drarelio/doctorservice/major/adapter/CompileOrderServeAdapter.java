/*
 * Lists the service-provider levels of a plan item type, showing role name, type name and level
 * name.
 */
package com.drarelio.doctorservice.major.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.PlanDetailsBean;

/**
 * 服务者等级
 */
public class CompileOrderServeAdapter extends BaseQuickAdapter<PlanDetailsBean.DataBean.ItemTypesBean.ServicerLevelsBean, BaseViewHolder> {

    public CompileOrderServeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PlanDetailsBean.DataBean.ItemTypesBean.ServicerLevelsBean item) {
        // The three names are copied to their views as given, with no formatting or fallback.
        holder.setText(R.id.tv_servicerRoleName, item.getServicerRoleName());
        holder.setText(R.id.tv_servicerTypeName, item.getServicerTypeName());
        holder.setText(R.id.tv_servicerLevelName, item.getServicerLevelName());

    }
}
