/*
 * Starts a one-to-one call by messaging an invite, in strict order: a new channel name, then a
 * server token for it, then the send, then a local copy. The local copy is marked by the send
 * result and posts a message_change event for observers. If the token request fails, only a toast
 * shows: nothing is sent or saved.
 */
package com.drarelio.doctorservice.major.msg.call;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easeui.model.EaseEvent;
import com.drarelio.base.utils.IMType;
import com.drarelio.base.utils.ImChatMsgType;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctorservice.bean.ImCustomMsgBean;
import com.drarelio.doctorservice.livedatas.LiveDataBus;
import com.drarelio.doctorservice.major.msg.chat.ChatModel;

import java.util.Map;
import java.util.UUID;

/**
 * 音视频通话入口。音视频媒体（声网RTC引擎）在此不重建：发起通话即为本次通话的新频道申请声网token，
 * 再把通话邀请（视频通话 showType 1003，语音通话 1006，带频道名）作为自定义消息发给对方，
 * 并在会话中记下（发送失败记为失败，可重发）。
 */
public class EaseCallKit {
    private static final EaseCallKit INSTANCE = new EaseCallKit();

    public static EaseCallKit getInstance() {
        return INSTANCE;
    }

    /**
     * 发起单人通话
     *
     * @param type 视频或语音
     * @param user 对方IM id（会话id）
     * @param ext  扩展字段，未使用
     */
    public void startSingleCall(EaseCallType type, String user, Map<String, Object> ext) {
        ChatModel chatModel = new ChatModel();
        // A random UUID without dashes is 32 hex characters, so each call gets a new channel.
        String channelName = UUID.randomUUID().toString().replace("-", "");
        // All later steps run in this callback, so the invite is sent only after a token came
        // back.
        chatModel.getRtcToken(channelName, new ChatModel.ChatResultListener() {
            @Override
            public void onSuccess(String data) {
                ImCustomMsgBean bean = new ImCustomMsgBean();
                // Maps the call type to the invite's show type; any type other than video counts
                // as voice.
                bean.setShowType(ImChatMsgType.getShowType(type == EaseCallType.SINGLE_VIDEO_CALL ? IMType.VIDEO_CAll : IMType.VOICE_CAll));
                bean.setChannelName(channelName);
                // The same JSON string goes into both the sent message and the local copy.
                String content = new Gson().toJson(bean);
                chatModel.sendIMChatUserMessage(user, "custom", content, new ChatModel.ChatResultListener() {
                    @Override
                    public void onSuccess(String data) {
                        saveLocal(content, user, EMMessage.Status.SUCCESS);
                    }

                    @Override
                    public void onError(String msg) {
                        saveLocal(content, user, EMMessage.Status.FAIL);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    private void saveLocal(String content, String user, EMMessage.Status status) {
        // Stored as a text message whose body is the JSON, the form the chat rows here parse.
        EMMessage message = EMMessage.createTxtSendMessage(content, user);
        message.setStatus(status);
        EMClient.getInstance().chatManager().saveMessage(message);
        // postValue may be called from any thread, so this works whichever thread the callback
        // runs on.
        LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
    }
}
