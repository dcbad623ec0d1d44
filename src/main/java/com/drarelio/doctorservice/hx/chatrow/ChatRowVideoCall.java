/*
 * Chat row for a video call record: it picks the sent or received layout by sender side, then
 * shows a fixed label with a video icon whatever the message body holds.
 */
package com.drarelio.doctorservice.hx.chatrow;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.drarelio.doctorservice.R;

/**
 *  @Path 视频通话记录，点击可再次发起
 */
public class ChatRowVideoCall extends EaseChatRow {
    protected TextView tvCall;
    private RelativeLayout mRelativeLayout;

    public ChatRowVideoCall(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        // showSenderType chooses the layout; onFindViewById expects both layouts to carry the
        // bubble and tv_call ids.
        inflater.inflate(showSenderType ? R.layout.chat_row_call_sent : R.layout.chat_row_call_received, this);
    }

    @Override
    protected void onFindViewById() {
        mRelativeLayout = (RelativeLayout) findViewById(R.id.bubble);
        tvCall = (TextView) findViewById(R.id.tv_call);
    }

    @Override
    protected void onSetUpView() {
        tvCall.setText("视频通话");
        // Places the platform drawable to the left of the label at its own size.
        tvCall.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.presence_video_online, 0, 0, 0);
        mRelativeLayout.setBackgroundResource(showSenderType ? R.drawable.ease_chat_bubble_send_white_bg
                : R.drawable.ease_chat_bubble_receive_bg);
    }
}
