/*
 * Picks the voice message row for text messages that carry a JSON body with showType equal to the
 * voice type. isForViewType does the matching with a substring pre-check and an org.json parse.
 * Claimed messages are drawn by EaseChatRowVoice and bound through EaseVoiceViewHolder.
 */
package com.drarelio.doctorservice.hx.delegate;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.drarelio.base.utils.IMType;
import com.drarelio.base.utils.ImChatMsgType;
import com.drarelio.doctorservice.hx.chatrow.EaseChatRowVoice;
import com.drarelio.doctorservice.hx.viewholder.EaseVoiceViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class EaseVoiceAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    public EaseVoiceAdapterDelegate() {
    }

    public EaseVoiceAdapterDelegate(MessageListItemClickListener messageListItemClickListener, EaseMessageListItemStyle itemStyle) {
        super(messageListItemClickListener, itemStyle);
    }

    @Override
    public boolean isForViewType(EMMessage message, int position) {
        String targetType = "";
        String strValue = ((EMTextMessageBody) message.getBody()).getMessage();
        // Skips parsing for ordinary chat text; a body that contains the word but is not valid
        // JSON still reaches the parser and ends in the catch.
        if (!strValue.contains("showType")) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(strValue);
            targetType = jsonObject.getString("showType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // targetType is never null here, since it starts empty and getString either returns a
        // value or throws.
        return targetType.equals(ImChatMsgType.getShowType(IMType.VOICE));
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        // isSender is forwarded so the row can use its sent or received layout.
        return new EaseChatRowVoice(parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener messageListItemClickListener) {
        return new EaseVoiceViewHolder(view, messageListItemClickListener);
    }
}
