/* Stand-in for EaseUI's EaseChatMessageListLayout (library not usable here, see README): the message list
 * (RecyclerView message_list) of one conversation. It shows the stored messages oldest first, each in the row of the
 * first delegate registered with EaseIM that accepts it (a plain text row when none does), and reloads whenever the
 * message store changes. */
package com.hyphenate.easeui.modules.chat;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.chatrow.EaseChatRowText;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.viewholder.EaseTextViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageListLayout {
    private final RecyclerView listView;
    private final String conversationId;
    private final List<EMMessage> messages = new ArrayList<>();
    private final List<EaseMessageAdapterDelegate<EMMessage, ?>> delegates = EaseIM.getInstance().getMessageDelegates();
    private final EaseMessageListItemStyle itemStyle = new EaseMessageListItemStyle();
    private final Runnable storeListener = this::postRefresh;
    EaseChatLayout.OnResendMessageListener resendListener;

    /** View type = 2 * (delegate index + 1) + (1 for sent); delegate index -1 is the plain text row. */
    private final RecyclerView.Adapter<EaseChatRowViewHolder> adapter = new RecyclerView.Adapter<EaseChatRowViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            EMMessage message = messages.get(position);
            int index = -1;
            for (int i = 0; i < delegates.size() && index < 0; i++) {
                if (delegates.get(i).isForViewType(message, position)) {
                    index = i;
                }
            }
            return 2 * (index + 1) + (message.direct() == EMMessage.Direct.SEND ? 1 : 0);
        }

        @Override
        public EaseChatRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            boolean isSender = viewType % 2 == 1;
            int index = viewType / 2 - 1;
            return index < 0 ? new EaseTextViewHolder(new EaseChatRowText(parent.getContext(), isSender), null)
                    : delegates.get(index).onCreateViewHolder(parent, isSender);
        }

        @Override
        public void onBindViewHolder(EaseChatRowViewHolder holder, int position) {
            holder.setUpMessage(messages.get(position), itemStyle, resendListener);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    };

    EaseChatMessageListLayout(RecyclerView listView, String conversationId) {
        this.listView = listView;
        this.conversationId = conversationId;
        listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));
        listView.setAdapter(adapter);
        EMClient.getInstance().chatManager().addMessageListener(storeListener);
    }

    public void setAvatarShapeType(int shapeType) {
        itemStyle.avatarShapeType = shapeType;
    }

    public void setItemTextSize(int textSize) {
        itemStyle.textSize = textSize;
    }

    public void setItemTextColor(int textColor) {
        itemStyle.textColor = textColor;
    }

    public RecyclerView.Adapter<EaseChatRowViewHolder> getMessageAdapter() {
        return adapter;
    }

    /** Reloads the conversation and scrolls to its newest message. */
    public void refreshToLatest() {
        loadMorePreviousData();
        if (!messages.isEmpty()) {
            listView.scrollToPosition(messages.size() - 1);
        }
    }

    /** Every stored message is already in the list, so this reloads it in place (e.g. after history was imported). */
    public void loadMorePreviousData() {
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
    }

    void release() {
        EMClient.getInstance().chatManager().removeMessageListener(storeListener);
    }

    private void postRefresh() {
        listView.post(this::refreshToLatest);
    }
}
