/*
 * Shows a recommended person card inside a chat. The text message body is JSON, which is parsed
 * into a record bean whose avatar URL, real name and user tag name fill a round image and two
 * labels. showSenderType decides both the inflated layout and the bubble background, so the two
 * choices always match. Views are found once after inflation and then filled in each time
 * onSetUpView binds a message.
 */
package com.drarelio.doctorservice.hx.chatrow;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.HealthDoctorListBean;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 *  @Path  私人健康管家
 *
 */
public class HousekeeperRecommendChatRow extends EaseChatRow {
    private  CircleImageView imgHead;
    private TextView tvName;
    private TextView tvHospitalName;
    private RelativeLayout mRelativeLayout ;

    public HousekeeperRecommendChatRow(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
       inflater.inflate(showSenderType?R.layout.housekeeper_send_chat_row: R.layout.housekeeper_received_chat_row, this);
    }
    @Override
    protected void onFindViewById() {
        imgHead = (CircleImageView) findViewById(R.id.img_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        // Despite the id and field name, this label is given the record's user tag name, not a
        // hospital.
        tvHospitalName = (TextView) findViewById(R.id.tv_HospitalName);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.bubble);

    }
    @Override
    protected void onSetUpView() {
        String body = ((EMTextMessageBody) message.getBody()).getMessage();
        // Fastjson fills the bean by matching JSON keys to its property names. A key missing from
        // the body leaves that property at its default value.
        HealthDoctorListBean.DataBean.RecordBean recordBean = JSONObject.parseObject(body, HealthDoctorListBean.DataBean.RecordBean
                .class);
        // loadHead is used for this circular avatar, while the product row uses GlideLoader.load
        // for its thumbnail.
        GlideLoader.loadHead(recordBean.getAvatarUrl(),imgHead);
        tvName.setText(recordBean.getRealName());
        tvHospitalName.setText(recordBean.getUserTagName());
        // Sent rows get the white send bubble and received rows get the receive bubble, matching
        // the layout chosen in onInflateView.
        if (showSenderType){
            mRelativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable
                    .ease_chat_bubble_send_white_bg));
        }else {
            mRelativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable.ease_chat_bubble_receive_bg));
        }
    }
}
