/*
 * Binds one row per plan item type, and each row holds two nested vertical lists. rc_serve lists
 * the type's servicer levels through CompileOrderServeAdapter, and rc_serve_detail lists its plan
 * items through CompileOrderServeDetailAdapter. The type name goes into tv_itemTypeName. Both
 * nested adapters and their layout managers are rebuilt on every bind.
 */
package com.drarelio.doctorservice.major.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.PlanDetailsBean;

public class ServeDetailsAdapter extends BaseQuickAdapter<PlanDetailsBean.DataBean.ItemTypesBean, BaseViewHolder> {


    public ServeDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PlanDetailsBean.DataBean.ItemTypesBean item) {

//** ------------------------------------------父列表 =补充订单服务团队-------------------------------------------------------**//
        RecyclerView rcServe = baseViewHolder.getView(R.id.rc_serve);
        RecyclerView rcServeDetail = baseViewHolder.getView(R.id.rc_serve_detail);

        // Creating the layout manager and adapter anew here means a recycled row drops the nested
        // servicer levels of the item type it showed before.
        rcServe.setLayoutManager(new LinearLayoutManager(getContext()));
        CompileOrderServeAdapter adapter = new CompileOrderServeAdapter(R.layout.adapter_compile_order_serve);
        rcServe.setAdapter(adapter);
        // A null servicer level list skips setNewInstance, leaving this nested list without data.
        if (item.getServicerLevels() != null) {
            adapter.setNewInstance(item.getServicerLevels());
        }

//** ------------------------------------------父列表 =计划明细-------------------------------------------------------**//
        rcServeDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        // The plan detail list follows the same rebuild-per-bind pattern as rc_serve, with its own
        // row layout.
        CompileOrderServeDetailAdapter serveDetailAdapter = new CompileOrderServeDetailAdapter(R.layout.adapter_compile_order_serve_detail);
        rcServeDetail.setAdapter(serveDetailAdapter);
        // A null plan item list likewise leaves the detail list without data.
        if (item.getPlanItems() != null) {
            serveDetailAdapter.setNewInstance(item.getPlanItems());
        }

        baseViewHolder.setText(R.id.tv_itemTypeName, item.getItemTypeName());


    }
}
