/*
 * Binds product records under a category. It shows thumbnail, name, title, a price built from two
 * fields, and tag chips in a TagFlowLayout. A push button is shown or hidden for every row,
 * depending on whether a conversation id was given at construction.
 */
package com.drarelio.doctorservice.major.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.MyBigDecimal;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.ClassifyItemBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 内容适配器
 */
public class ClassifyContentAdapter extends BaseQuickAdapter<ClassifyItemBean.DataBean.RecordBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's life; an empty or null id hides the push button on every row.
     */
    private final String mConversationId;

    public ClassifyContentAdapter(int layoutResId, String conversationId) {
        super(layoutResId);
        this.mConversationId = conversationId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ClassifyItemBean.DataBean.RecordBean item) {

        // Records with no product skip all product views; only the push-button step below runs for
        // them.
        ClassifyItemBean.DataBean.RecordBean.ProductBean content = item.getProduct();
        if (content != null){
            ImageView imgIcon = holder.getView(R.id.img_icon);
            GlideLoader.load(content.getThumbnailImageUrl(), imgIcon);
            holder.setText(R.id.txt_name, content.getName());
            holder.setText(R.id.txt_title, content.getTitle());

            // Passes the sale price and the evaluation sale price to MyBigDecimal.add and puts "¥
            // " before the result.
            holder.setText(R.id.tv_salePrice,"¥ "+ MyBigDecimal.add(content.getSalePrice(), content.getEvaluationSalePrice()));
            TagFlowLayout mFlowLayout = holder.findView(R.id.tag_flow_layout);
            // Chips are built only when the tag contains the full-width comma "，". For example,
            // "A，B" gives chips A and B, while a single tag "A" with no separator gives none.
            if (!TextUtils.isEmpty(content.getTag()) && content.getTag().contains("，")){
                String[] split = content.getTag().split("，");
                List<String> list = Arrays.asList(split);

                // A new TagAdapter is set on every bind, so the chips always match this product's
                // list.
                mFlowLayout.setAdapter(new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Inflates the chip layout without a parent. It returns the TextView found
                        // inside it, so that view is what the flow layout adds.
                        View view = View.inflate(getContext(), R.layout.adapter_tag_flow_layout, null);
                        TextView txTitle = view.findViewById(R.id.tv_title);
                        txTitle.setText(s);
                        return txTitle;
                    }
                });
            } else {
                // No chips for this product: those of the product the row showed before go.
                mFlowLayout.removeAllViews();
            }

        }
        /*
            没有会话id时隐藏推送按钮
         */
        if (TextUtils.isEmpty(mConversationId)) {
            // Both branches set visibility, so recycled rows follow the current adapter's id.
            holder.setGone(R.id.tv_push, true);
        } else {
            holder.setGone(R.id.tv_push, false);
        }

    }
}
