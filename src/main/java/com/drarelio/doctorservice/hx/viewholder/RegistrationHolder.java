/*
 * Binds the registration message to a RegistrationChatRow. create builds that row from the
 * parent's context and sender flag. Tapping the bubble only runs the base class behaviour.
 */
package com.drarelio.doctorservice.hx.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.drarelio.doctorservice.hx.chatrow.RegistrationChatRow;

public class RegistrationHolder extends EaseChatRowViewHolder {
    public RegistrationHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    public static RegistrationHolder create(ViewGroup parent, boolean isSender, MessageListItemClickListener itemClickListener) {
        return new RegistrationHolder(new RegistrationChatRow(parent.getContext(), isSender), itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
    }
}
