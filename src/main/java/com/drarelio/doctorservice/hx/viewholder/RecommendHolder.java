/*
 * Shows a recommended-doctor card in a chat and, when it is tapped, opens a chat with that doctor.
 * The JSON text of the message body is parsed into a RecommendListBean record. The doctor's user
 * id, name and image address become the ChatActivity extras, under the same keys that
 * HouseKeeperRecommendHolder uses.
 */
package com.drarelio.doctorservice.hx.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.drarelio.doctorservice.bean.RecommendListBean;
import com.drarelio.doctorservice.hx.chatrow.RecommendChatRow;
import com.drarelio.doctorservice.major.msg.chat.ChatActivity;

public class RecommendHolder extends EaseChatRowViewHolder {
    public RecommendHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    public static RecommendHolder create(ViewGroup parent, boolean isSender, MessageListItemClickListener itemClickListener) {
        return new RecommendHolder(new RecommendChatRow(parent.getContext(), isSender), itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // The cast assumes the card was sent as a text message carrying JSON, as the other
        // recommendation holders also assume.
        EMTextMessageBody emTextMessageBody = (EMTextMessageBody) message.getBody();
        RecommendListBean.DataBean.RecordBean recordBean = JSONObject.parseObject(emTextMessageBody.getMessage(), RecommendListBean.DataBean.RecordBean.class);
        Intent intent = new Intent(getContext(), ChatActivity.class);
        // The doctor's user id, not a record id, serves as the conversation id, so the opened chat
        // is the direct thread with that doctor.
        intent.putExtra("conversationId", recordBean.getDoctorUserId());
        intent.putExtra("chat_name", recordBean.getDoctorName());
        intent.putExtra("chat_avatar", recordBean.getImageUrl());
        getContext().startActivity(intent);
    }
}
