/*
 * Runs a chat screen on top of EaseChatFragment, where each outgoing message goes through the
 * app's server via ChatModel and is mirrored into the local EMClient store with a status. Text is
 * sent first and only stored after the server answers. Images and voice notes are first saved as
 * an INPROGRESS placeholder holding the local path, then uploaded, then sent as custom JSON, and
 * storeSent rewrites that same placeholder to SUCCESS or FAIL. A failed record can be resent in
 * place, and LiveDataBus events refresh the list. initData relies on the mDoctorId that initView
 * reads from the arguments, and onDestroy detaches the model.
 */
package com.drarelio.doctorservice.major.msg.chat;

import android.Manifest;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.modules.chat.EaseChatFragment;
import com.hyphenate.easeui.modules.chat.EaseInputMenuStyle;
import com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu;
import com.hyphenate.easeui.modules.chat.interfaces.IChatPrimaryMenu;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.UriUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.drarelio.base.dialog.ButtonListDialog;
import com.drarelio.base.utils.IMType;
import com.drarelio.base.utils.ImChatMsgType;
import com.drarelio.base.utils.OpenPhotoUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.ImCustomMsgBean;
import com.drarelio.doctorservice.bean.UploadBean;
import com.drarelio.doctorservice.doctor.inquiry.CaseMsgActivity;
import com.drarelio.doctorservice.doctor.recommend.RecommendActivity;
import com.drarelio.doctorservice.livedatas.LiveDataBus;
import com.drarelio.doctorservice.major.classify.ClassifyActivity;
import com.drarelio.doctorservice.major.msg.call.EaseCallKit;
import com.drarelio.doctorservice.major.web.RegistrationWebActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends EaseChatFragment {

    /**
     * Conversation read from the fragment arguments; it is the target for server sends, local
     * records, calls and the screens opened from the extend menu.
     */
    private String conversationId;

    /**
     * A non-empty value switches the extend menu to the doctor items and allows the
     * finish-reception call.
     */
    private String mDoctorId;
    private String mConsultationId; //问诊ID

    /**
     * Created in initView with this fragment as its owner; the grant result is not used.
     */
    private RxPermissions mRxPermissions;

    /**
     * Input field of the primary menu; it is cleared after a text send or a resend, on both
     * success and error.
     */
    private EditText mEditText;
    private static final String[] calls = {"视频通话", "语音通话"};
    /**
     * Optional host callback; when it is null, chat errors and typing events are dropped.
     */
    private OnFragmentInfoListener infoListener;
    /**
     * Server access for sending, uploading and finishing a reception; it is detached in onDestroy.
     */
    private ChatModel mChatModel;


    @Override
    public void initView() {
        super.initView();

        mRxPermissions = new RxPermissions(this);
        mRxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean enable) throws Exception {

                    }
                });

        // getArguments() is dereferenced directly, so this fragment must be created with an
        // arguments bundle.
        conversationId = getArguments().getString("conversationId");
        mDoctorId = getArguments().getString("doctorId");
        mConsultationId = getArguments().getString("consultationId");

        mChatModel = new ChatModel();

        // The list style is set here, after super.initView(), so the layout already exists.
        mChatLayout.getChatMessageListLayout().setAvatarShapeType(1);

        mChatLayout.getChatMessageListLayout().setItemTextSize((int) EaseCommonUtils.sp2px(mContext, 15));

        mChatLayout.getChatMessageListLayout().setItemTextColor(ContextCompat.getColor(mContext, R.color.text_black));

        IChatPrimaryMenu menu = mChatLayout.getChatInputMenu().getPrimaryMenu();
        if (menu != null) {
            menu.setMenuShowType(EaseInputMenuStyle.DISABLE_EMOJICON);
        }

        // This reads the primary menu again without the null check above, so a missing primary
        // menu fails here.
        mEditText = mChatLayout.getChatInputMenu().getPrimaryMenu().getEditText();

        // Registered last so that the send button, voice and resend hooks replace the base
        // handlers on a fully built layout.
        msgListener();
    }

    private void msgListener() {

        // The send button is taken over, so text goes through sendMsg and the server rather than
        // the base class path. It only sends when Utils.isFastClick() returns true, and empty
        // input only shows a toast.
        mChatLayout.getChatInputMenu().getPrimaryMenu().getSendButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastClick()) {
                    String msg = mChatLayout.getInputContent();
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtils.showToast("请输入内容");
                    } else {
                        sendMsg(msg, IMType.TXT, null);
                    }
                }
            }
        });

        // The placeholder body holds the local voice URI and duration, so the clip can be shown
        // before the upload finishes. After a successful upload, a second body with the server URL
        // replaces it through sendMsg.
        mChatLayout.setVoiceListener((uri, duration) -> {

            ImCustomMsgBean bean = new ImCustomMsgBean();
            bean.setShowType(ImChatMsgType.getShowType(IMType.VOICE));
            bean.setLocalVoiceUri(uri);
            bean.setDuration(duration);
            String json = new Gson().toJson(bean);
            // Each recording keeps its own placeholder, which sendMsg updates when the server call
            // returns.
            EMMessage voiceMessage = EMMessage.createTxtSendMessage(json, conversationId);
            voiceMessage.setStatus(EMMessage.Status.INPROGRESS);
            EMClient.getInstance().chatManager().saveMessage(voiceMessage);

            // The content URI is turned into a file path for the upload. Duration is captured from
            // the lambda, so the final body keeps the recorded length.
            mChatModel.uploadFile(UriUtils.getFilePath(mContext, uri), new ChatModel.UploadFileListener() {
                @Override
                public void onSuccess(UploadBean uploadResult) {
                    ImCustomMsgBean bean = new ImCustomMsgBean();
                    bean.setShowType(ImChatMsgType.getShowType(IMType.VOICE));
                    bean.setUrl(uploadResult.getData().getFileUrl());
                    bean.setDuration(duration);
                    String json = new Gson().toJson(bean);
                    sendMsg(json, IMType.VOICE, voiceMessage);
                }

                @Override
                public void onError(String error) {
                    markFailed(voiceMessage);
                }
            });

        });

        // A resend reuses the stored record instead of creating a new one, so the list keeps a
        // single entry for the message. Its timestamps move to now, which places it at the end.
        mChatLayout.setOnResendMessageListener(emMessage -> {

            EMTextMessageBody textBody = (EMTextMessageBody) emMessage.getBody();
            String msg = textBody.getMessage();

            emMessage.setStatus(EMMessage.Status.CREATE);//重新转成发送中状态
            long currentTimeMillis = System.currentTimeMillis();
            emMessage.setLocalTime(currentTimeMillis);//更新时间
            emMessage.setMsgTime(currentTimeMillis);
            EMClient.getInstance().chatManager().updateMessage(emMessage);//更新本地存储

            // The type is recovered from the stored text. Only a body containing "showType" is
            // parsed. A plain text such as "hello" keeps "" and goes out as plain text, and a
            // parse failure also leaves "", so the message is sent as plain text.
            String showType = "";
            if (msg.contains("showType")) {
                try {
                    ImCustomMsgBean bean = JSONObject.parseObject(msg, ImCustomMsgBean.class);
                    showType = bean.getShowType();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            sendResendMessage(msg, showType, emMessage);

        });
    }

    /**
     * Marks a stored message as failed (标记为发送失败, 更新本地存储) and shows the list at its end.
     */
    private void markFailed(EMMessage message) {
        // The record's status is written to the local store, so the failed state survives a reload
        // of the list.
        message.setStatus(EMMessage.Status.FAIL);
        EMClient.getInstance().chatManager().updateMessage(message);
        // The list layout may be gone if the callback arrives after the view is torn down, so the
        // refresh is skipped then.
        if (mChatLayout.getChatMessageListLayout() != null) {
            mChatLayout.getChatMessageListLayout().refreshToLatest();
        }
    }

    /**
     * Uses the same type rule as sendMsg, but updates the given record instead of creating a new
     * one. On error the record is marked failed again.
     */
    private void sendResendMessage(String imMsg, String showType, EMMessage emMessage) {
        // Any non-empty showType sends as "custom". For example, an image resend with showType set
        // goes as "custom", and plain text goes with "".
        String type = "";
        if (!showType.equals("")) {
            type = "custom";
        }

        mChatModel.sendIMChatUserMessage(conversationId, type, imMsg, new ChatModel.ChatResultListener() {
            @Override
            public void onSuccess(String result) {
                // The input is cleared even though the resent content came from the stored record
                // and not from the field.
                mEditText.setText("");
                emMessage.setStatus(EMMessage.Status.SUCCESS);//标记为发送成功
                long currentTimeMillis = System.currentTimeMillis();
                emMessage.setLocalTime(currentTimeMillis);//更新时间
                emMessage.setMsgTime(currentTimeMillis);
                EMClient.getInstance().chatManager().updateMessage(emMessage);//更新本地存储

                if (mChatLayout.getChatMessageListLayout() != null) {
                    mChatLayout.getChatMessageListLayout().refreshToLatest();
                }
            }

            @Override
            public void onError(String error) {
                mEditText.setText("");
                markFailed(emMessage);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // A MESSAGE event is posted on "message_change" before this fragment's observer is
        // registered.
        LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));

        resetChatExtendMenu();
        // This observer is bound to the view lifecycle, so it stops with the view. It only
        // refreshes when the event reports a message change, and null events are ignored.
        LiveDataBus.get().with("message_change", EaseEvent.class).observe(getViewLifecycleOwner(), msgChange -> {
            if (msgChange == null) {
                return;
            }
            if (msgChange.isMessageChange()) {
                mChatLayout.getChatMessageListLayout().refreshToLatest();
            }
        });

        // This observer is bound to the fragment lifecycle rather than the view. Any value on this
        // channel loads older history, and the string itself is ignored.
        LiveDataBus.get().with("message_change_locality", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                mChatLayout.getChatMessageListLayout().loadMorePreviousData();
            }
        });
    }

    private void resetChatExtendMenu() {
        IChatExtendMenu chatExtendMenu = mChatLayout.getChatInputMenu().getChatExtendMenu();
        // The base items are cleared first, so only the items registered below appear and their
        // ids match the cases in onChatExtendMenuItemClick.
        chatExtendMenu.clear();

        chatExtendMenu.registerMenuItem("照片", R.drawable.im_chat_image, R.id.extend_item_picture);
        chatExtendMenu.registerMenuItem("视频", R.drawable.im_chat_video, R.id.extend_item_video_call);

        // With a doctor id the menu has four items in one row: photo, video, finish and view case.
        // Without one it has six items: photo, video and four recommendation or booking entries.
        if (!TextUtils.isEmpty(mDoctorId)) {
            chatExtendMenu.setMenuNumRows(1);
            chatExtendMenu.registerMenuItem("结束问诊", R.drawable.icon_chat_jieshuwenzheng, R.id.extend_item_fragment_4);
            chatExtendMenu.registerMenuItem("查看病例", R.drawable.icon_chat_look_bingli, R.id.extend_item_finish_inquiry);
        } else {
            chatExtendMenu.registerMenuItem("产品推荐", R.drawable.icon_chat_chanpingtuijian, R.id.extend_item_fragment_2);
            chatExtendMenu.registerMenuItem("预约挂号", R.drawable.icon_chat_item_5, R.id.extend_item_fragment_5);
            chatExtendMenu.registerMenuItem("名医推荐", R.drawable.icon_chat_item_7, R.id.extend_item_fragment_7);
            chatExtendMenu.registerMenuItem("管家推荐", R.drawable.icon_chat_item_8, R.id.extend_item_fragment_8);
        }
    }

    @Override
    public void onChatExtendMenuItemClick(View view, int itemId) {
        // The base handler runs first, so base ids such as the picture item keep their default
        // handling, which for pictures ends in selectPicFromLocal below.
        super.onChatExtendMenuItemClick(view, itemId);
        switch (itemId) {
            case R.id.extend_item_video_call:
                //选择视频或语音通话
                showSelectDialog();
                break;
            case R.id.extend_item_fragment_2:
                //产品推荐
                ClassifyActivity.startAction(mContext, conversationId);
                break;
            case R.id.extend_item_fragment_4:
                //结束问诊
                if (!TextUtils.isEmpty(mDoctorId)) {
                    mChatModel.finishReception(mConsultationId, mDoctorId, new ChatModel.ChatResultListener() {
                        @Override
                        public void onSuccess(String result) {

                            // After the server confirms, a FINISH_RECEPTION custom body with the
                            // label text is handed to saveLocalData for this conversation. On
                            // error, the server message is shown as a toast.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("showType", ImChatMsgType.getShowType(IMType.FINISH_RECEPTION));
                            jsonObject.put("text", "结束问诊");
                            mChatModel.saveLocalData(jsonObject.toJSONString(), conversationId);
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtils.showToast(error);
                        }
                    });
                }

                break;
            case R.id.extend_item_fragment_5:
                //预约挂号
                RegistrationWebActivity.actionStart(mContext, conversationId);
                break;
            case R.id.extend_item_fragment_7:
                //名医推荐
                RecommendActivity.startAction(mContext, true, conversationId);
                break;
            case R.id.extend_item_fragment_8:
                //管家推荐
                RecommendActivity.startAction(mContext, false, conversationId);
                break;
            case R.id.extend_item_finish_inquiry:
                //查看病例
                if (TextUtils.isEmpty(mConsultationId)) {
                    ToastUtils.showToast("病例Id为空");
                } else {
                    CaseMsgActivity.startAction(getActivity(), mConsultationId);
                }
                break;
        }
    }

    @Override
    protected void selectPicFromLocal() {

        // This opens the picker for a single picture; an empty result does nothing.
        OpenPhotoUtils.getInstance().startOpenPicture(getActivity(), 1, 1, false, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (result.size() > 0) {
                    LocalMedia media = result.get(0);
                    String photoPath;
                    // The path with the latest processing wins. Cut only gives the cut path;
                    // compressed, whether or not it was cut, gives the compressed path; neither
                    // gives the original.
                    if (media.isCut() && !media.isCompressed()) {
                        // 裁剪过
                        photoPath = media.getCutPath();
                    } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        photoPath = media.getCompressPath();
                    } else {
                        // 原图
                        photoPath = media.getPath();
                    }

                    // The dimensions go with the upload because its callback builds the final body
                    // from them after this local one is saved.
                    int imgWidth = media.getWidth();
                    int imgHeight = media.getHeight();

                    ImCustomMsgBean bean = new ImCustomMsgBean();
                    bean.setShowType(ImChatMsgType.getShowType(IMType.IMAGE));
                    bean.setLocalUrl(photoPath);
                    bean.setImgHeight(imgHeight);
                    bean.setImgWidth(imgWidth);

                    String json = new Gson().toJson(bean);
                    // The image is first stored as an INPROGRESS text record holding the local
                    // path and size, and the list scrolls to it. The upload then replaces its
                    // body.
                    EMMessage imgMessage = EMMessage.createTxtSendMessage(json, conversationId);
                    imgMessage.setStatus(EMMessage.Status.INPROGRESS);
                    EMClient.getInstance().chatManager().saveMessage(imgMessage);
                    if (mChatLayout.getChatMessageListLayout() != null) {
                        mChatLayout.getChatMessageListLayout().refreshToLatest();
                    }

                    //上传图片
                    uploadFileToML(photoPath, imgMessage, imgWidth, imgHeight);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * On success the placeholder is replaced through sendMsg with a body carrying the uploaded
     * URL, thumbnail and the given dimensions. On error it is marked failed.
     */
    private void uploadFileToML(String photoPath, EMMessage imgMessage, int imgWidth, int imgHeight) {
        // The upload result supplies both the file URL and the thumbnail URL that go into the
        // final body.
        mChatModel.uploadFileToML(photoPath, new ChatModel.UploadFileListener() {
            @Override
            public void onSuccess(UploadBean uploadResult) {
                ImCustomMsgBean bean = new ImCustomMsgBean();
                bean.setShowType(ImChatMsgType.getShowType(IMType.IMAGE));
                bean.setImgUrl(uploadResult.getData().getFileUrl());
                bean.setThumbnailUrl(uploadResult.getData().getThumbnailUrl());
                bean.setImgHeight(imgHeight);
                bean.setImgWidth(imgWidth);

                String json = new Gson().toJson(bean);
                sendMsg(json, IMType.IMAGE, imgMessage);
            }

            @Override
            public void onError(String error) {
                markFailed(imgMessage);
            }
        });
    }


    private void showSelectDialog() {

        // The labels serve both as the dialog entries and as the test in the click handler, so
        // they must match the string compared below.
        ArrayList<String> strings = new ArrayList<>();
        strings.add("视频通话");
        strings.add("语音通话");

        // The popup is destroyed on dismiss, so each call builds a new dialog.
        new XPopup.Builder(getActivity())
                .moveUpToKeyboard(false)
                .enableDrag(true)
                .isDestroyOnDismiss(true)
                .asCustom(new ButtonListDialog(getActivity(), strings, new ButtonListDialog.onClickListener() {
                    @Override
                    public void onItemClickListener(int position) {
                        // "视频通话" at position 0 starts a video call; any other choice starts a
                        // voice call, both to conversationId.
                        if (strings.get(position).equals("视频通话")) {
                            EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VIDEO_CALL, conversationId, null);
                        } else {
                            EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, conversationId, null);
                        }
                    }
                })).show();
    }

    /**
     * Stores the sent content with the given status and shows the list at its end. Image and voice
     * already have a stored INPROGRESS placeholder, so its body is replaced with the uploaded-URL
     * JSON. Text has no placeholder, so its local record is created only after the server answers.
     */
    private void storeSent(String content, EMMessage placeholder, EMMessage.Status status) {
        // With a placeholder, the existing record is updated in place, so the list never shows
        // both the local-path body and the uploaded one.
        if (placeholder != null) {
            placeholder.setBody(new EMTextMessageBody(content));
            placeholder.setStatus(status);
            EMClient.getInstance().chatManager().updateMessage(placeholder);
        } else {
            EMMessage emMessage = EMMessage.createTxtSendMessage(content, conversationId);
            emMessage.setStatus(status);
            EMClient.getInstance().chatManager().saveMessage(emMessage);
        }

        if (mChatLayout.getChatMessageListLayout() != null) {
            mChatLayout.getChatMessageListLayout().refreshToLatest();
        }
    }

    /**
     * 发送消息Model层
     *
     * @param content content
     * @param placeholder the stored INPROGRESS record of an image or voice; null for text
     */
    private void sendMsg(String content, IMType imType, EMMessage placeholder) {

        // Every non-text type is sent as "custom". The server answer then decides the local status
        // through storeSent.
        String type = "";
        if (imType != IMType.TXT) {
            type = "custom";
        }

        mChatModel.sendIMChatUserMessage(conversationId, type, content, new ChatModel.ChatResultListener() {
            @Override
            public void onSuccess(String result) {
                // Only text clears the input, because image and voice sends start from the picker
                // or the recorder, not from the field.
                if (imType == IMType.TXT) {
                    mEditText.setText("");
                }

                storeSent(content, placeholder, EMMessage.Status.SUCCESS);
            }

            @Override
            public void onError(String error) {
                if (imType == IMType.TXT) {
                    mEditText.setText("");
                }

                // On failure the record holding the sent content gets FAIL status, so it appears
                // in the list as failed.
                storeSent(content, placeholder, EMMessage.Status.FAIL);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A Handler created here uses the main looper of onResume. It redraws the adapter 200 ms
        // after resuming, provided the list layout still exists.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (mChatLayout.getChatMessageListLayout() != null) {
                    mChatLayout.getChatMessageListLayout().getMessageAdapter().notifyDataSetChanged();
                }
            }
        }, 200);
    }

    /**
     * Chat errors are forwarded to the host listener instead of being handled here.
     */
    @Override
    public void onChatError(int code, String errorMsg) {
        if (infoListener != null) {
            infoListener.onChatError(code, errorMsg);
        }
    }

    @Override
    public void onOtherTyping(String action) {
        if (infoListener != null) {
            infoListener.onOtherTyping(action);
        }
    }

    /**
     * Can be set at any time; the last listener set receives later events.
     */
    public void setOnFragmentInfoListener(OnFragmentInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    /**
     * Host callback for chat errors and the other side's typing state, relayed from the matching
     * overrides.
     */
    public interface OnFragmentInfoListener {
        void onChatError(int code, String errorMsg);

        void onOtherTyping(String action);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is only detached if it was created, which happens in initView.
        if (mChatModel!=null){
            mChatModel.detachView();
        }
    }
}
