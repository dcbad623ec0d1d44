/*
 * Shows a consultation status line in the chat in place of a normal message bubble. The sent or
 * received layout is picked from showSenderType, then the bubble and its label are looked up. At
 * setup the text body is parsed as JSON and its showType field chooses one of two fixed labels and
 * colours. The bubble then gets a fixed white background and the avatar is hidden.
 */
package com.drarelio.doctorservice.hx.chatrow;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.drarelio.base.utils.IMType;
import com.drarelio.base.utils.ImChatMsgType;
import com.drarelio.doctorservice.R;

/**
 *  @Path 结束会诊
 *
 */
public class FinishInquiryChatRow extends EaseChatRow {
    private TextView tvName;
    /**
     * Bubble container; unlike the other chat rows, it gets the same background whichever side
     * sent the message.
     */
    private RelativeLayout mRelativeLayout ;

    public FinishInquiryChatRow(Context context, boolean isSender) {
        super(context, isSender);
    }
    @Override
    protected void onInflateView() {
       // Both layouts must contain the bubble and tv_name ids, because onFindViewById looks them
       // up in whichever one is inflated here.
       inflater.inflate(showSenderType?R.layout.finish_inquiry_sent_chat_row:
               R.layout.finish_inquiry_received_chat_row, this);
    }
    @Override
    protected void onFindViewById() {
        mRelativeLayout = (RelativeLayout) findViewById(R.id.bubble);
        tvName = (TextView) findViewById(R.id.tv_name);
    }
    @Override
    protected void onSetUpView() {
        String body = ((EMTextMessageBody) message.getBody()).getMessage();
        JSONObject jsonObject = JSONObject.parseObject(body);
        String showType = jsonObject.getString("showType");
        // Only a showType equal to the value mapped from FINISH_RECEPTION gives the red label; any
        // other value falls through to the gray label.
        if (showType.equals(ImChatMsgType.getShowType(IMType.FINISH_RECEPTION))){
            tvName.setText("问诊已结束");
            tvName.setTextColor(getContext().getResources().getColor(R.color.text_red));
        }else {
            tvName.setText("问诊已开始");
            tvName.setTextColor(getContext().getResources().getColor(R.color.text_gray));

        }

        mRelativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable.shape_white_solid_19));
        // userAvatarView comes from EaseChatRow and is hidden so that no avatar appears beside the
        // status line.
        userAvatarView.setVisibility(GONE);
    }
}
