/*
 * Voice call record row that reuses the video call row's layout and bubble, with its own label and
 * icon.
 */
package com.drarelio.doctorservice.hx.chatrow;

import android.content.Context;

/**
 *  @Path 语音通话记录，点击可再次发起（与视频通话记录同一布局）
 */
public class ChatRowVoiceCall extends ChatRowVideoCall {

    public ChatRowVoiceCall(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onSetUpView() {
        // The parent sets the bubble and the video text and icon; the two lines after replace text
        // and icon, so they must follow this call.
        super.onSetUpView();
        tvCall.setText("语音通话");
        tvCall.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_call, 0, 0, 0);
    }
}
