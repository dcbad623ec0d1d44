/*
 * View holder for voice call records; tapping the bubble starts a new voice call.
 */
package com.drarelio.doctorservice.hx.viewholder;

import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.drarelio.doctorservice.major.msg.call.EaseCallKit;

/**
 * @描述: 语音通话记录，点击气泡向会话对方再次发起语音通话
 */
public class ChatVoiceCallViewHolder extends EaseChatRowViewHolder {
    public ChatVoiceCallViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // The conversation id serves as the callee's IM id, so the call goes to the other party of
        // this chat; no extension map is passed.
        EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, message.conversationId(), null);
    }
}
