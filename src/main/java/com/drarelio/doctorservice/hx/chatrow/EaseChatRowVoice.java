/*
 * Voice message row: the text body holds JSON parsed into ImCustomMsgBean, and only its duration
 * is shown, inside a bubble chosen by sender side.
 */
package com.drarelio.doctorservice.hx.chatrow;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.ImCustomMsgBean;

/**
 *  @Path 语音消息，显示时长（秒）
 */
public class EaseChatRowVoice extends EaseChatRow {
    private TextView tvLength;
    private RelativeLayout mRelativeLayout;

    public EaseChatRowVoice(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(showSenderType ? R.layout.chat_row_voice_sent : R.layout.chat_row_voice_received, this);
    }

    @Override
    protected void onFindViewById() {
        mRelativeLayout = (RelativeLayout) findViewById(R.id.bubble);
        tvLength = (TextView) findViewById(R.id.tv_length);
    }

    @Override
    protected void onSetUpView() {
        // The cast needs a text body; voice messages here are carried as text whose content is the
        // JSON.
        String body = ((EMTextMessageBody) message.getBody()).getMessage();
        ImCustomMsgBean bean = JSONObject.parseObject(body, ImCustomMsgBean.class);
        // Two apostrophes follow the number as the seconds mark, so a duration of 7 shows as 7''.
        tvLength.setText(bean.getDuration() + "''");
        mRelativeLayout.setBackgroundResource(showSenderType ? R.drawable.ease_chat_bubble_send_white_bg
                : R.drawable.ease_chat_bubble_receive_bg);
    }
}
