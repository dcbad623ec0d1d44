/*
 * Hosts a one-to-one chat screen: it reads the conversation, doctor and consultation ids from the
 * launching Intent, embeds a ChatFragment with them, and asks ChatPresenter for the peer's profile
 * and, if there is no local history, the server chat history. The profile sets the title and
 * installs an EaseIM user provider that gives the peer's name and avatar. The history becomes text
 * EMMessages on a disk-IO thread, which are imported into the chat manager and announced over
 * LiveDataBus. Typing notices from the fragment switch the title to a typing alert and back.
 */
package com.drarelio.doctorservice.major.msg.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.drarelio.base.utils.DateUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.MsgChatRecordDetailsBean;
import com.drarelio.doctorservice.bean.UserInfoBean;
import com.drarelio.doctorservice.hx.DemoHelper;
import com.drarelio.doctorservice.livedatas.LiveDataBus;
import com.drarelio.doctorservice.utils.AppExecutors;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity<ChatPresenter> implements
        ChatContract.View,
        EaseTitleBar.OnBackPressListener,
        EaseTitleBar.OnRightClickListener,
        ChatFragment.OnFragmentInfoListener {
    private ChatFragment fragment;
    /**
     * Key of the EMClient conversation and the peer's id; also the id sent to the presenter and
     * the fallback title.
     */
    private String conversationId;
    /**
     * Only passed on to the fragment's arguments; null when the screen was opened through
     * actionStart, which sets no such extra.
     */
    private String mDoctorId;
    private String mConsultationId;

    @Override
    public String getActivityTitle() {
        return conversationId;
    }


    /**
     * Puts only the conversation id in the Intent, so mDoctorId and mConsultationId are read as
     * null in initView.
     */
    public static void actionStart(Activity context, String conversationId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("conversationId", conversationId);
        context.startActivity(intent);
    }

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter(this);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)//状态栏字体是深色
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .init();
        isHideKeyboard(false);
        // setNavigationBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }
        conversationId = getIntent().getStringExtra("conversationId");
        mDoctorId = getIntent().getStringExtra("doctorId");
        mConsultationId = getIntent().getStringExtra("consultationId");
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        // Server history is requested only when the SDK has no local conversation or it gives no
        // message list; it asks for page 1 with a size of 1000, so any records past the first 1000
        // are not fetched here.
        if (null == conversation || conversation.getAllMessages() == null) {
            mPresenter.getIMUserChatRecordDetails(1, 1000, conversationId);
        }
        // Order matters: initListener uses the fragment created here, and the title is set only
        // after the fields above are read.
        initChatFragment();
        initListener();
        initData();
    }

    private void initData() {
        setDefaultTitle();
    }


    private void initListener() {
        fragment.setOnFragmentInfoListener(this);
    }

    private void initChatFragment() {
        fragment = new ChatFragment();
        // pass parameters to chat fragment
        Bundle bundle = new Bundle();
        bundle.putString("conversationId", conversationId);
        bundle.putInt("chatType", 1);
        bundle.putBoolean("isRoaming", DemoHelper.getInstance().getModel().isMsgRoaming());
        bundle.putString("doctorId", mDoctorId);
        bundle.putString("consultationId", mConsultationId);
        fragment.setArguments(bundle);
        // Replaces whatever is in fl_fragment, which must exist in activity_chat, and tags the
        // fragment "chat".
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, fragment, "chat").commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the profile each time the screen returns to the foreground; it is skipped when
        // no conversation id was passed.
        if (!TextUtils.isEmpty(conversationId)) {
            mPresenter.getUserInfo(conversationId);
        }
    }


    @Override
    public void onBackPress(View view) {
        onBackPressed();
    }

    @Override
    public void onRightClick(View view) {

    }


    @Override
    public void onChatError(int code, String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void onOtherTyping(String action) {
        // Only these two exact action strings change the title; any other action leaves it as it
        // is.
        if (TextUtils.equals(action, "TypingBegin")) {
            mTvTitle.setText(getString(R.string.alert_during_typing));
        } else if (TextUtils.equals(action, "TypingEnd")) {
            setDefaultTitle();
        }
    }

    /**
     * 设置默认标题
     */
    private void setDefaultTitle() {
        // Uses the nickname from the installed provider and falls back to the raw conversation id
        // when there is no provider or it returns no user.
        EaseUserProfileProvider userProvider = EaseIM.getInstance().getUserProvider();
        String title;
        if (userProvider != null) {
            EaseUser user = userProvider.getUser(conversationId);
            title = (user != null) ? user.getNickname() : conversationId;
        } else {
            title = conversationId;
        }
        mTvTitle.setText(title);
    }

    @Override
    public void setUserInfo(final UserInfoBean userInfo) {
        // Real name is preferred: if the real name is empty, for example "", the nickname is shown
        // instead.
        mRaTitle.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(userInfo.getData().getRealName())) {
            mTvTitle.setText(userInfo.getData().getNickName());
        } else {
            mTvTitle.setText(userInfo.getData().getRealName());
        }
        // 设置用户信息(昵称和头像)
        EaseIM.getInstance().setUserProvider(new EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String userId) {
                EaseUser easeUser = new EaseUser(conversationId);
                if (TextUtils.isEmpty(userInfo.getData().getRealName())) {
                    easeUser.setNickname(userInfo.getData().getNickName());
                } else {
                    easeUser.setNickname(userInfo.getData().getRealName());
                }
                easeUser.setAvatar(userInfo.getData().getAvatarUrl());
                return easeUser;
            }
        });
    }

    @Override
    public void getIMUserChatRecordDetails(MsgChatRecordDetailsBean bean) {
        // Builds and imports the messages on the disk-IO executor, so it leaves the caller's
        // thread; the events are then sent with postValue, the LiveData call meant for background
        // threads.
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // A null data or record list imports nothing and posts no events.
                if (bean.getData() == null || bean.getData().getRecord() == null) {
                    return;
                }
                List<MsgChatRecordDetailsBean.DataBean.RecordBean> listRecord = bean.getData().getRecord();
                List<EMMessage> listMsg = new ArrayList<>();
                for (int i = 0; i < listRecord.size(); i++) {
                    String from = listRecord.get(i).getFrom();
                    String to = listRecord.get(i).getTo();
                    String time = listRecord.get(i).getCreatedTime();
                    String msg = listRecord.get(i).getData();
                    EMMessage message;
                    // The direction comes from the sender: a record sent from Constants.sUserId
                    // becomes an outgoing message, and any other sender makes it incoming.
                    if (from.equals(Constants.sUserId)) {
                        message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                    } else {
                        message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                    }
                    message.addBody(new EMTextMessageBody(msg));
                    message.setTo(to);
                    message.setMsgTime(DateUtils.getStringToDate(time));
                    message.setFrom(from);
                    // Imported records get the SUCCESS status rather than a pending or failed one.
                    message.setStatus(EMMessage.Status.SUCCESS);
                    listMsg.add(message);
                }
                // Writes the whole list into the local store in one call, before subscribers are
                // notified.
                EMClient.getInstance().chatManager().importMessages(listMsg);
                // Notifies subscribers of two keys: an empty payload on "message_change_locality"
                // and an EaseEvent of type MESSAGE on "message_change".
                LiveDataBus.get().with("message_change_locality").postValue("");
                LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_chat;
    }
}
