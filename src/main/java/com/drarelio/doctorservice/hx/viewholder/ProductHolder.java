/*
 * Binds the recommended-product message to a ProductChatRow. create builds that row from the
 * parent's context and sender flag. A bubble tap falls through to the base class, so the row adds
 * no click action of its own.
 */
package com.drarelio.doctorservice.hx.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.drarelio.doctorservice.hx.chatrow.ProductChatRow;

/**
 * @描述: 推荐商品
 */
public class ProductHolder extends EaseChatRowViewHolder {
    public ProductHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    public static ProductHolder create(ViewGroup parent, boolean isSender, MessageListItemClickListener itemClickListener) {
        return new ProductHolder(new ProductChatRow(parent.getContext(), isSender), itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
    }
}
