/*
 * Shows an appointment registration card inside a chat. The text message body is JSON, and four
 * keys are read straight from a JSONObject rather than through a bean: doctorName, departmentName,
 * hospitalName and registrationTime. Each value goes into its own label. The bubble background
 * follows showSenderType, matching the sent or received layout chosen when the row is inflated.
 */
package com.drarelio.doctorservice.hx.chatrow;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.drarelio.doctorservice.R;

/**
 *  @Path  挂号
 *
 */
public class RegistrationChatRow extends EaseChatRow {


    /**
     * Filled from the hospitalName key; the other three labels are filled the same way from their
     * own keys.
     */
    private TextView tvHospitalName;
    private TextView tvDepartmentName;
    private TextView tvDoctorName;
    private TextView tvRegistrationTime;
    private RelativeLayout mRelativeLayout ;

    public RegistrationChatRow(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
       // Both layouts must contain the four label ids and bubble looked up in onFindViewById.
       inflater.inflate(showSenderType?R.layout.registration_sent_chat_row: R.layout.registration_received_chat_row, this);
    }
    @Override
    protected void onFindViewById() {
        tvHospitalName = (TextView) findViewById(R.id.tv_hospitalName);
        tvDepartmentName = (TextView) findViewById(R.id.tv_departmentName);
        tvDoctorName = (TextView) findViewById(R.id.tv_doctorName);
        tvRegistrationTime = (TextView) findViewById(R.id.tv_registrationTime);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.bubble);
    }

    @Override
    protected void onSetUpView() {
        String body = ((EMTextMessageBody) message.getBody()).getMessage();
        // Setting the background before parsing has no effect on the labels; the two steps do not
        // depend on each other.
        if (showSenderType){
            mRelativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable
                    .ease_chat_bubble_send_white_bg));
        }else {
            mRelativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable.ease_chat_bubble_receive_bg));
        }
        // The keys are read one at a time, so an extra key in the body is ignored. A missing key
        // makes getString return null, and the TextView then shows empty text.
        JSONObject jsonObject = JSONObject.parseObject(body);
        String doctorName = jsonObject.getString("doctorName");
        tvDoctorName.setText(doctorName);
        String departmentName = jsonObject.getString("departmentName");
        tvDepartmentName.setText(departmentName);
        String hospitalName = jsonObject.getString("hospitalName");
        tvHospitalName.setText(hospitalName);
        // The registration time is shown exactly as the string stored in the message, without any
        // date parsing or formatting.
        String registrationTime = jsonObject.getString("registrationTime");
        tvRegistrationTime.setText(registrationTime);
    }
}
