/*
 * Shows a recommended personal-care housekeeper card in a chat and, when it is tapped, opens a
 * chat with that person. The card data arrives as JSON text in the message body. It is parsed into
 * a HealthDoctorListBean record, whose user id, real name and avatar address become the
 * ChatActivity extras.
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
import com.drarelio.doctorservice.bean.HealthDoctorListBean;
import com.drarelio.doctorservice.hx.chatrow.HousekeeperRecommendChatRow;
import com.drarelio.doctorservice.major.msg.chat.ChatActivity;

/**
 * @描述: 个护管家推荐
 */
public class HouseKeeperRecommendHolder extends EaseChatRowViewHolder {
    public HouseKeeperRecommendHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    public static HouseKeeperRecommendHolder create(ViewGroup parent, boolean isSender, MessageListItemClickListener itemClickListener) {
        return new HouseKeeperRecommendHolder(new HousekeeperRecommendChatRow(parent.getContext(), isSender), itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // The body must be an EMTextMessageBody whose text is record JSON. Each tap parses it
        // again; nothing is cached on the holder.
        HealthDoctorListBean.DataBean.RecordBean recordBean = JSONObject.parseObject(((EMTextMessageBody) message.getBody()).getMessage(), HealthDoctorListBean.DataBean.RecordBean.class);
        Intent intent = new Intent(getContext(), ChatActivity.class);
        // The recommended user's id is used as the conversation id, which makes the new chat a
        // one-to-one thread with that user. The three extra keys are the same ones RecommendHolder
        // sets.
        intent.putExtra("conversationId", recordBean.getUserId());
        intent.putExtra("chat_name", recordBean.getRealName());
        intent.putExtra("chat_avatar", recordBean.getAvatarUrl());
        getContext().startActivity(intent);
    }
}
