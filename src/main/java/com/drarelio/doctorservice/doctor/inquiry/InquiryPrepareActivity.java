/*
 * Lets a doctor review a waiting consultation and start it. initView reads the serialized record
 * passed under the "data" extra and shows the patient summary. Tapping the start button asks the
 * presenter to start reception. Once the server accepts, startReceptionStatus sends a custom
 * "start consultation" chat message to the patient, opens the chat screen for that patient and
 * closes this one. mData is shared by these steps and stays null if the extra is missing, in which
 * case the button does nothing.
 */
package com.drarelio.doctorservice.doctor.inquiry;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.IMType;
import com.drarelio.base.utils.ImChatMsgType;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.bean.OnLineInquiryBean;
import com.drarelio.doctorservice.major.msg.chat.ChatActivity;
import com.drarelio.doctorservice.major.msg.chat.ChatModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class InquiryPrepareActivity extends BaseActivity<InquiryPreparePresenter> implements InquiryPrepareContract.View {
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_patientName)
    TextView tvPatientName;
    @BindView(R.id.tv_patientSex)
    TextView tvPatientSex;
    @BindView(R.id.tv_patientAge)
    TextView tvPatientAge;
    @BindView(R.id.tv_conditionDescription)
    TextView tvConditionDescription;
    @BindView(R.id.tv_createdTime)
    TextView tvCreatedTime;
    @BindView(R.id.btn_start)
    Button btnStart;
    /**
     * Set once in initView from the intent; its customer id is used both as the message recipient
     * and as the chat conversation id.
     */
    private OnLineInquiryBean.DataBean.RecordBean mData;

    @Override
    protected InquiryPreparePresenter createPresenter() {
        return new InquiryPreparePresenter(this);
    }

    @Override
    public void initView() {
        mData= (OnLineInquiryBean.DataBean.RecordBean) getIntent().getSerializableExtra("data");
        if(mData!=null){
            GlideLoader.loadHead(mData.getAvatarUrl(),imgHead);
            tvConditionDescription.setText(mData.getConditionDescription());
            tvCreatedTime.setText(mData.getCreatedTime());
            tvPatientAge.setText(mData.getPatientAge()+"");
            tvPatientName.setText(mData.getPatientName());
            tvPatientSex.setText(mData.getPatientSex());
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_inquiry_prepare;
    }

    @Override
    public String getActivityTitle() {
        return "接诊准备";
    }

    @OnClick(R.id.btn_start)
    public void onViewClicked() {
        // No record means no request, so a screen opened without data cannot start reception.
        if(mData!=null){
            mPresenter.startReception(mData.getConsultationId(),mData.getDoctorId());
        }
    }

    @Override
    public void startReceptionStatus() {
        // The server has already accepted reception at this point, but without a customer id there
        // is no one to message or chat with, so only a toast is shown and the screen stays open.
        if(TextUtils.isEmpty(mData.getCustomerId())){
            ToastUtils.showToast("对方id为空");
            return;
        }
        ChatModel chatModel=new ChatModel();
        JSONObject jsonObject=new JSONObject();
        // The custom message payload is JSON holding the show type for a reception start and the
        // text "开始问诊".
        jsonObject.put("showType", ImChatMsgType.getShowType(IMType.START_RECEPTION));
        jsonObject.put("text","开始问诊");
        // Opening the chat and finishing below do not depend on this send's outcome; a success
        // stores the same payload locally under the patient's customer id.
        chatModel.sendIMChatUserMessage(mData.getCustomerId(), "custom", jsonObject.toJSONString(), new ChatModel.ChatResultListener() {
            @Override
            public void onSuccess(String showType) {
                // keep a local copy of the sent message
                chatModel.saveLocalData(jsonObject.toJSONString(),mData.getCustomerId());
            }

            @Override
            public void onError(String text) {
                ToastUtils.showToast(text);
            }
        });
        // The chat screen is keyed by the patient's customer id as conversation id and also
        // receives the name, avatar, doctor id and consultation id; finish then removes the
        // preparation screen from the back stack.
        Intent intent =new Intent(mActivity, ChatActivity.class);
        intent.putExtra("conversationId",mData.getCustomerId());
        intent.putExtra("chat_name",mData.getPatientName());
        intent.putExtra("chat_avatar",mData.getAvatarUrl());
        intent.putExtra("doctorId",mData.getDoctorId());
        intent.putExtra("consultationId",mData.getConsultationId());
        startActivity(intent);
        finish();
    }
}
