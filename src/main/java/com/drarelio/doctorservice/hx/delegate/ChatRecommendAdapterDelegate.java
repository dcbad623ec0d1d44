/*
 * Claims chat messages whose text body is a JSON object with a showType field equal to the doctor
 * recommendation type, and renders them as recommendation cards. isForViewType first checks for
 * the word showType in the raw text and only then parses it. Once a message is claimed,
 * getEaseChatRow builds a RecommendChatRow for the sent or received side and createViewHolder
 * wraps the item view in a RecommendHolder.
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
import com.drarelio.doctorservice.hx.chatrow.RecommendChatRow;
import com.drarelio.doctorservice.hx.viewholder.RecommendHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生推荐
 */
public class ChatRecommendAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {

    public ChatRecommendAdapterDelegate() {
    }

    /**
     * Hands the click listener and list style to the base delegate; the empty constructor above
     * passes neither.
     */
    public ChatRecommendAdapterDelegate(MessageListItemClickListener messageListItemClickListener, EaseMessageListItemStyle itemStyle) {
        super(messageListItemClickListener, itemStyle);
    }

    @Override
    public boolean isForViewType(EMMessage message, int position) {
        String targetType = "";
        // Custom cards arrive as text messages, so the body is cast to a text body and its content
        // is read as a string.
        String strValue = ((EMTextMessageBody) message.getBody()).getMessage();
        if (!strValue.contains("showType")) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(strValue);
            targetType = jsonObject.getString("showType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return targetType.equals(ImChatMsgType.getShowType(IMType.DOCTORS_RECOMMEND));
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new RecommendChatRow(parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener messageListItemClickListener) {
        return new RecommendHolder(view, messageListItemClickListener);
    }
}
