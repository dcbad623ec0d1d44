package com.drarelio.doctorservice.major.msg.call;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easeui.model.EaseEvent;
import com.drarelio.base.utils.IMType;
import com.drarelio.base.utils.ImChatMsgType;
import com.drarelio.doctorservice.bean.ImCustomMsgBean;
import com.drarelio.doctorservice.livedatas.LiveDataBus;

import java.util.Map;

/**
 * 音视频通话入口。此处不接入音视频媒体，只在会话中记下一条通话消息
 * （视频通话 showType 1003，语音通话 1006），由通话消息行显示。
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
        ImCustomMsgBean bean = new ImCustomMsgBean();
        bean.setShowType(ImChatMsgType.getShowType(type == EaseCallType.SINGLE_VIDEO_CALL ? IMType.VIDEO_CAll : IMType.VOICE_CAll));
        EMMessage message = EMMessage.createTxtSendMessage(new Gson().toJson(bean), user);
        message.setStatus(EMMessage.Status.SUCCESS);
        EMClient.getInstance().chatManager().saveMessage(message);
        LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
    }
}
