/*
 * Acts as the fallback for plain chat text: a message is claimed when its type is TXT and its body
 * does not contain the word showType. Claimed messages use the library's stock EaseChatRowText row
 * and EaseTextViewHolder.
 */
package com.drarelio.doctorservice.hx.delegate;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.hyphenate.easeui.chatrow.EaseChatRowText;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.viewholder.EaseTextViewHolder;

public class EaseTextAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {

    public EaseTextAdapterDelegate() {
    }

    public EaseTextAdapterDelegate(MessageListItemClickListener messageListItemClickListener, EaseMessageListItemStyle itemStyle) {
        super(messageListItemClickListener, itemStyle);
    }

    @Override
    public boolean isForViewType(EMMessage message, int position) {
        String strValue = ((EMTextMessageBody) message.getBody()).getMessage();
        // This test is the complement of the showType pre-filter used by the custom delegates
        // here, so a body containing the word is never shown as plain text, even when none of
        // those delegates matches its showType.
        return message.getType() == EMMessage.Type.TXT && !strValue.contains("showType");
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new EaseChatRowText(parent.getContext(), isSender);
    }

    @Override
    public EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener messageListItemClickListener) {
        return new EaseTextViewHolder(view, messageListItemClickListener);
    }
}
