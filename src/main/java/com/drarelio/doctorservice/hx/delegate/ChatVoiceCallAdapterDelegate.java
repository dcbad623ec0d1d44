/*
 * Chooses the voice call row for chat messages: a text message is claimed when its body, mapped
 * onto ImCustomMsgBean with fastjson, has a showType equal to the voice call type. Claimed
 * messages are drawn by ChatRowVoiceCall and bound through ChatVoiceCallViewHolder, and the
 * delegate is created through its implicit no-argument constructor.
 */
package com.drarelio.doctorservice.hx.delegate;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.drarelio.base.utils.IMType;
import com.drarelio.base.utils.ImChatMsgType;
import com.drarelio.doctorservice.bean.ImCustomMsgBean;
import com.drarelio.doctorservice.hx.chatrow.ChatRowVoiceCall;
import com.drarelio.doctorservice.hx.viewholder.ChatVoiceCallViewHolder;

/**
 * 医生语音
 */
public class ChatVoiceCallAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {

    @Override
    public boolean isForViewType(EMMessage message, int position) {
        String strValue = ((EMTextMessageBody) message.getBody()).getMessage();
        // A body without the word showType is never parsed, which keeps ordinary chat text off the
        // JSON path.
        if (!strValue.contains("showType")) {
            return false;
        }
        String targetType = "";
        // Parses with fastjson into ImCustomMsgBean rather than org.json. Text that is not JSON
        // matches no call row.
        try {
            ImCustomMsgBean im = JSONObject.parseObject(strValue, ImCustomMsgBean.class);
            targetType = im.getShowType();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The constant is the receiver of equals, so a bean whose getShowType returns null yields
        // false rather than an exception.
        return ImChatMsgType.getShowType(IMType.VOICE_CAll).equals(targetType);
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new ChatRowVoiceCall(parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener messageListItemClickListener) {
        return new ChatVoiceCallViewHolder(view, messageListItemClickListener);
    }
}
