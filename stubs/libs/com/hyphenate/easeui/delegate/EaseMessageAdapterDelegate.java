/* Stand-in for EaseUI's EaseMessageAdapterDelegate (library not usable here, see README): one kind of message row.
 * Registered with EaseIM.addMessageDelegate; the chat message list asks isForViewType of each message and builds the
 * holder through onCreateViewHolder. */
package com.hyphenate.easeui.delegate;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;

public abstract class EaseMessageAdapterDelegate<T, VH extends EaseChatRowViewHolder> {
    private MessageListItemClickListener itemClickListener;

    public EaseMessageAdapterDelegate() {
    }

    /** The style is set by the chat message list, so the one given here is not kept. */
    public EaseMessageAdapterDelegate(MessageListItemClickListener itemClickListener, EaseMessageListItemStyle itemStyle) {
        this.itemClickListener = itemClickListener;
    }

    public abstract boolean isForViewType(T item, int position);

    protected abstract EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender);

    protected abstract VH createViewHolder(View view, MessageListItemClickListener itemClickListener);

    public VH onCreateViewHolder(ViewGroup parent, boolean isSender) {
        return createViewHolder(getEaseChatRow(parent, isSender), itemClickListener);
    }
}
