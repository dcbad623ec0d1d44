/*
 * Binds the children of one category group as tappable names. It shows selection through color,
 * and each tap posts the group and child positions on LiveDataBus under "classify_item_click".
 */
package com.drarelio.doctorservice.major.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.ClassifyItemClickBean;
import com.drarelio.doctorservice.bean.HomeConfigBean;
import com.drarelio.doctorservice.livedatas.LiveDataBus;

/**
 * 内容标题适配器
 */
public class ClassifyTitleItemAdapter extends BaseQuickAdapter<HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean, BaseViewHolder> {

    /**
     * Position of the outer group row, taken when ClassifyTitleAdapter bound it; it stays fixed
     * while this inner adapter exists.
     */
    private final int supPosition;

    public ClassifyTitleItemAdapter(int layoutResId, int position) {
        super(layoutResId);
        this.supPosition = position;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean item) {

        TextView tvName = holder.getView(R.id.txt_name);
        tvName.setText(item.getName());

        // A checked item gets color_home text on white; otherwise text_black on bg. Both branches
        // set both colors, so a recycled row drops an old highlight.
        if(item.isCheckbox()){
            tvName.setTextColor(getContext().getResources().getColor(R.color.color_home));
            tvName.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        } else {
            tvName.setTextColor(getContext().getResources().getColor(R.color.text_black));
            tvName.setBackgroundColor(getContext().getResources().getColor(R.color.bg));
        }
        // A new listener is set on each bind, replacing the one left by the row's previous item.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //位置
                ClassifyItemClickBean clickBean = new ClassifyItemClickBean(supPosition, holder.getPosition() );
                // holder.getPosition() is read at tap time, not at bind time. For example, the
                // third child of the second group posts (1, 2).
                LiveDataBus.get().with("classify_item_click").postValue(clickBean);
            }
        });

    }
}
