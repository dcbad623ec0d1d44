/*
 * Sends this doctor's chat requests and records chat messages in the local chat store. Each
 * request method builds a JSON or multipart body, registers the API observable through
 * addDisposable with a BaseObserver, and passes the outcome to a listener supplied by the caller,
 * checking it for null first. Results are either the raw response string or a bean parsed with
 * fastjson. The static Constants.sUserId serves as the sender and upload bucket name, so it must
 * be set before these calls. saveLocalData makes no request: it writes straight to the local chat
 * database and broadcasts a refresh event.
 */
package com.drarelio.doctorservice.major.msg.chat;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseEvent;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.UploadBean;
import com.drarelio.doctorservice.bean.UserInfoBean;
import com.drarelio.doctorservice.livedatas.LiveDataBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Extends BasePresenter without a view type argument; mApiServer, mBaseView, addDisposable and
 * removeDisposable all come from that base class.
 */
public class ChatModel extends BasePresenter {

    /**
     * Callback for the message, token and finish-reception calls: success receives the raw
     * response string, failure receives the error message.
     */
    public interface ChatResultListener {
        void onSuccess(String data);

        void onError(String msg);
    }

    /**
     * 发送IM消息
     *
     * @param target    目标id
     * @param custom    自定义扩展字段
     * @param message   文字消息
     * @param resultListener 回调
     */
    public void sendIMChatUserMessage(String target, String custom, String message, ChatResultListener resultListener) {
        // The sender is taken from Constants.sUserId and not passed in; fileName and imgUrl are
        // sent as empty strings because this call carries text only.
        JSONObject jb = new JSONObject();
        jb.put("from", Constants.sUserId);
        // messageClass goes into the JSON as the number 0, while messageType and targetType go in
        // as the string "1".
        jb.put("messageClass", 0);
        jb.put("messageType", "1");
        jb.put("target", target);
        jb.put("targetType", "1");
        jb.put("custom", custom);
        jb.put("fileName", "");
        jb.put("imgUrl", "");
        jb.put("message", message);
        // The JSON object is serialised to a string and sent as a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jb.toJSONString());

        // The observer is built with mBaseView, unlike the two upload calls, which use the
        // no-argument BaseObserver.
        addDisposable(mApiServer.sendIMChatMessage(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // The null check lets callers pass no listener and ignore the result.
                if (null != resultListener)
                    resultListener.onSuccess(data);
            }

            @Override
            public void onError(String msg) {
                if (null != resultListener)
                    resultListener.onError(msg);
            }
        });
    }

    /**
     * 获取声网token
     *
     * @param channelName 通话频道
     * @param resultListener 回调
     */
    public void getRtcToken(String channelName, ChatResultListener resultListener) {
        // The request body holds only the channel name; the token comes back as the raw response
        // string.
        JSONObject jb = new JSONObject();
        jb.put("channelName", channelName);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jb.toJSONString());
        addDisposable(mApiServer.getRtcToken(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                if (null != resultListener)
                    resultListener.onSuccess(data);
            }

            @Override
            public void onError(String msg) {
                if (null != resultListener)
                    resultListener.onError(msg);
            }
        });
    }

    /**
     * Callback for both upload calls; on success it receives the response already parsed into an
     * UploadBean.
     */
    public interface UploadFileListener {
        void onSuccess(UploadBean bean);

        void onError(String msg);
    }

    /**
     * 上传文件
     *
     * @param path               绝对路径
     * @param uploadFileListener 回调
     */
    public void uploadFile(String path, UploadFileListener uploadFileListener) {
        // Builds a two-part multipart form: a "bucketName" text field set to the current user id,
        // and a "file" part read from the given absolute path.
        File file = new File(path);
        List<MultipartBody.Part> list = new ArrayList<>();
        list.add(toRequestBodyOfText("bucketName", Constants.sUserId));
        list.add(toRequestBodyOfImage("file", file));

        addDisposable(mApiServer.uploadFile(list), new BaseObserver() {
            @Override
            public void onSuccess(String data) {
                // The response is parsed before the listener check, so it is parsed even when no
                // listener was given.
                UploadBean bean = JSONObject.parseObject(data, UploadBean.class);
                if (null != uploadFileListener)
                    uploadFileListener.onSuccess(bean);
            }

            @Override
            public void onError(String msg) {
                if (null != uploadFileListener)
                    uploadFileListener.onError(msg);
            }
        });
    }


    /**
     * 结束接诊
     */
    public void finishReception(String consultationId, String doctorId, ChatResultListener chatResultListener) {
        // The consultation id and the doctor id both come from the caller; Constants.sUserId is
        // not used here.
        JSONObject jb = new JSONObject();
        jb.put("consultationId", consultationId);
        jb.put("doctorId", doctorId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jb.toJSONString());
        addDisposable(mApiServer.finishReception(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                if (null != chatResultListener)
                    chatResultListener.onSuccess(data);
            }

            @Override
            public void onError(String msg) {
                if (null != chatResultListener)
                    chatResultListener.onError(msg);
            }
        });
    }


    /**
     * 上传文件
     *
     * @param path               绝对路径
     * @param uploadFileListener 回调
     */
    public void uploadFileToML(String path, UploadFileListener uploadFileListener) {
        // Builds the same two form parts as uploadFile; only the endpoint differs
        // (mApiServer.uploadFileToML).
        File file = new File(path);
        List<MultipartBody.Part> list = new ArrayList<>();
        list.add(toRequestBodyOfText("bucketName", Constants.sUserId));
        list.add(toRequestBodyOfImage("file", file));

        addDisposable(mApiServer.uploadFileToML(list), new BaseObserver() {
            @Override
            public void onSuccess(String data) {
                UploadBean bean = JSONObject.parseObject(data, UploadBean.class);
                if (null != uploadFileListener)
                    uploadFileListener.onSuccess(bean);
            }

            @Override
            public void onError(String msg) {
                if (null != uploadFileListener)
                    uploadFileListener.onError(msg);
            }
        });
    }


    /**
     * Creates a plain form field with no file name.
     */
    private MultipartBody.Part toRequestBodyOfText(String paramName, String param) {
        return MultipartBody.Part.createFormData(paramName, param);
    }

    /**
     * Creates the file part under paramName, using the file's own name as the file name sent in
     * the form.
     */
    private MultipartBody.Part toRequestBodyOfImage(String paramName, File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), file);
        return MultipartBody.Part.createFormData(paramName, file.getName(), requestFile);
    }


    /**
     * Clears the view reference, then calls removeDisposable to drop the requests registered
     * through addDisposable.
     */
    @Override
    public void detachView() {
        mBaseView = null;
        removeDisposable();
    }


    /**
     * 保存在本地数据
     */
    public void saveLocalData(String content, String userName) {
        // Builds a text message addressed to userName and marks it SUCCESS, so it is stored as
        // already sent; this method never sends it over the network.
        EMMessage emMessage = EMMessage.createTxtSendMessage(content, userName);
        //添加或更新消息到本地数据库
        emMessage.setStatus(EMMessage.Status.SUCCESS);
        // Writes the message to the local chat database through the chat SDK's chat manager.
        EMClient.getInstance().chatManager().saveMessage(emMessage);
        //刷新数据
        LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
    }


    /**
     * Receives only a successful lookup, already parsed into a UserInfoBean.
     */
    public interface getUserInfoListener {
        void getUserInfo(UserInfoBean bean);
    }

    /**
     * 根据用户Id获取
     *
     * @param userId
     */
    public void getUserInfo(String userId, getUserInfoListener userInfoListener) {
        // Builds the same body as ChatPresenter.getUserInfo: a fixed systemId plus the requested
        // user id.
        JSONObject jb = new JSONObject();
        jb.put("systemId", "469918499345186816");
        jb.put("userId", userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jb.toJSONString());
        addDisposable(mApiServer.getUserInfo(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // fastjson maps the response onto UserInfoBean before the listener null check.
                UserInfoBean bean = JSONObject.parseObject(data, UserInfoBean.class);
                if (null != userInfoListener)
                    userInfoListener.getUserInfo(bean);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

}
