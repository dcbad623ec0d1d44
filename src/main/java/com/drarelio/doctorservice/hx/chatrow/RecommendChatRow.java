/*
 * Shows an expert doctor recommendation card inside a chat. The text message body is JSON, which
 * is parsed into a recommendation record. Its image URL, doctor name, professional title, hospital
 * and department fill a circular avatar and four labels. Layout and bubble background both follow
 * showSenderType. Views are looked up once after inflation and reused when onSetUpView binds a
 * message.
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
import com.drarelio.doctorservice.bean.RecommendListBean;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 *  @Path  专家会诊
 *
 */
public class RecommendChatRow extends EaseChatRow {
    private CircleImageView imgHead;
    private TextView tvName;
    /**
     * Labels for title, hospital and department each take one record field unchanged, with no
     * formatting or fallback text.
     */
    private TextView tvProfessionalTitleName;
    private TextView tvHospitalName;
    private TextView tvDepartmentName;
    private RelativeLayout mRelativeLayout ;

    public RecommendChatRow(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
       // Both layouts must define img_head, the four label ids and bubble, because onFindViewById
       // casts each lookup to a specific type.
       inflater.inflate(showSenderType?R.layout.recommend_send_chat_row: R.layout
               .recommend_received_chat_row, this);
    }
    @Override
    protected void onFindViewById() {
        imgHead = (CircleImageView) findViewById(R.id.img_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvProfessionalTitleName = (TextView) findViewById(R.id.tv_ProfessionalTitleName);
        tvHospitalName = (TextView) findViewById(R.id.tv_HospitalName);
        tvDepartmentName = (TextView) findViewById(R.id.tv_DepartmentName);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.bubble);
    }

    @Override
    protected void onSetUpView() {
        String body = ((EMTextMessageBody) message.getBody()).getMessage();
        // The body is mapped onto RecommendListBean's nested RecordBean by property name; keys the
        // JSON lacks leave the matching getters at their defaults.
        RecommendListBean.DataBean.RecordBean recordBean = JSONObject.parseObject(body, RecommendListBean.DataBean.RecordBean
                .class);
        // The avatar comes from getImageUrl here, whereas the housekeeper row reads getAvatarUrl
        // from its own bean.
        GlideLoader.loadHead(recordBean.getImageUrl(),imgHead);
        tvName.setText(recordBean.getDoctorName());
        tvProfessionalTitleName.setText(recordBean.getProfessionalTitleName());
        tvHospitalName.setText(recordBean.getHospitalName());
        tvDepartmentName.setText(recordBean.getDepartmentName());
        // Sent rows use the white send bubble and received rows the receive bubble, matching the
        // layout inflated for that side.
        if (showSenderType){
            mRelativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable
                    .ease_chat_bubble_send_white_bg));
        }else {
            mRelativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable.ease_chat_bubble_receive_bg));
        }
    }
}
