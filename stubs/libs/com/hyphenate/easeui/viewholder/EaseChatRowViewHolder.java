/* Stand-in for the app's modified EaseUI EaseChatRowViewHolder (library not usable here, see README): holds one chat
 * row (its itemView). A click on the row's bubble reaches onBubbleClick(message, bubble), which by default goes on to
 * onBubbleClick(message); a click on the failed mark (msg_status) reaches the chat's resend listener. */
package com.hyphenate.easeui.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.modules.chat.EaseChatLayout;
import com.drarelio.doctorservice.R;

public class EaseChatRowViewHolder extends RecyclerView.ViewHolder {

    public EaseChatRowViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView);
    }

    public EaseChatRow getChatRow() {
        return (EaseChatRow) itemView;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** Shows the message in the row and wires its clicks. */
    public void setUpMessage(EMMessage message, EaseMessageListItemStyle style, EaseChatLayout.OnResendMessageListener resendListener) {
        getChatRow().setItemStyle(style);
        getChatRow().updateView(message);
        View bubble = itemView.findViewById(R.id.bubble);
        if (bubble != null) {
            bubble.setOnClickListener(v -> onBubbleClick(message, v));
        }
        View status = itemView.findViewById(R.id.msg_status);
        if (status != null && resendListener != null) {
            status.setOnClickListener(v -> resendListener.onResendMessage(message));
        }
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            handleReceiveMessage(message);
        }
    }

    public void onBubbleClick(EMMessage message) {
    }

    public void onBubbleClick(EMMessage message, View bubbleView) {
        onBubbleClick(message);
    }

    /** Called after a received message is shown; subclasses add their own handling. */
    protected void handleReceiveMessage(EMMessage message) {
    }
}
