/*
 * Claims the system notices that bracket a consultation: a text message whose JSON body has
 * showType equal to either the finish-reception or the start-reception type. Both kinds share one
 * FinishInquiryChatRow and one FinishInquiryHolder, so any change to that row's layout or binding
 * affects start and end notices alike.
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
import com.drarelio.doctorservice.hx.chatrow.FinishInquiryChatRow;
import com.drarelio.doctorservice.hx.viewholder.FinishInquiryHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结束问诊
 */
public class FinishInquiryAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {

    public FinishInquiryAdapterDelegate() {
    }

    /**
     * Forwards the click listener and item style to the base delegate.
     */
    public FinishInquiryAdapterDelegate(MessageListItemClickListener messageListItemClickListener, EaseMessageListItemStyle itemStyle) {
        super(messageListItemClickListener, itemStyle);
    }

    @Override
    public boolean isForViewType(EMMessage message, int position) {
        String targetType = "";
        String strValue = ((EMTextMessageBody) message.getBody()).getMessage();
        if (!strValue.contains("showType")) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(strValue);
            // getString throws when showType is missing; the catch below leaves targetType empty
            // after printing the trace.
            targetType = jsonObject.getString("showType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Either show type is enough; the delegate itself does not pass on which of the two
        // matched.
        return targetType.equals(ImChatMsgType.getShowType(IMType.FINISH_RECEPTION)) || targetType.equals(ImChatMsgType.getShowType(IMType.START_RECEPTION));
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new FinishInquiryChatRow(parent.getContext(), isSender);
    }

    @Override
    public EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener messageListItemClickListener) {
        return new FinishInquiryHolder(view, messageListItemClickListener);
    }
}
