/*
 * Renders housekeeper recommendation cards: a text message is claimed when its body contains the
 * word showType and parses, with org.json, to an object whose showType equals the
 * HOUSEKEEPER__RECOMMEND type. Claimed messages get a HousekeeperRecommendChatRow for the sent or
 * received side, wrapped in a HouseKeeperRecommendHolder.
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
import com.drarelio.doctorservice.hx.chatrow.HousekeeperRecommendChatRow;
import com.drarelio.doctorservice.hx.viewholder.HouseKeeperRecommendHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管家推荐
 */
public class HousekeeperRecommendAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {

    public HousekeeperRecommendAdapterDelegate() {
    }

    /**
     * Passes the listener and style up to the base delegate.
     */
    public HousekeeperRecommendAdapterDelegate(MessageListItemClickListener messageListItemClickListener, EaseMessageListItemStyle itemStyle) {
        super(messageListItemClickListener, itemStyle);
    }

    @Override
    public boolean isForViewType(EMMessage message, int position) {
        // Stays empty if parsing throws, so the comparison at the end needs no null check.
        String targetType = "";
        String strValue = ((EMTextMessageBody) message.getBody()).getMessage();
        // The substring check keeps plain chat text away from the JSON parser; it also means a
        // body must contain that exact word to be considered.
        if (!strValue.contains("showType")) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(strValue);
            targetType = jsonObject.getString("showType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return targetType.equals(ImChatMsgType.getShowType(IMType.HOUSEKEEPER__RECOMMEND));
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new HousekeeperRecommendChatRow(parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener messageListItemClickListener) {
        return new HouseKeeperRecommendHolder(view, messageListItemClickListener);
    }
}
