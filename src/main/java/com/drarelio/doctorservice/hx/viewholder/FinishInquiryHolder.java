/*
 * Binds the end-of-consultation system message to a FinishInquiryChatRow. create builds that row
 * from the parent's context and sender flag, and the click listener is passed through unchanged. A
 * bubble tap gets only the base class behaviour, because the override just delegates.
 */
package com.drarelio.doctorservice.hx.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.drarelio.doctorservice.hx.chatrow.FinishInquiryChatRow;

/**
 * @描述: 问诊结束
 * 后台自动聊天框
 */
public class FinishInquiryHolder extends EaseChatRowViewHolder {
    public FinishInquiryHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    public static FinishInquiryHolder create(ViewGroup parent, boolean isSender, MessageListItemClickListener itemClickListener) {
        return new FinishInquiryHolder(new FinishInquiryChatRow(parent.getContext(), isSender), itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
    }
}
