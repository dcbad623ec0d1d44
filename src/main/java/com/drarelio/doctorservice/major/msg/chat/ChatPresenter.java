/*
 * Loads chat data for the chat screen through ChatContract. Each method posts a JSON body, parses
 * the response into a bean with fastjson, and pushes it to the matching view method; failures go
 * to the view's onError. Paging values are passed through as given, so the caller keeps track of
 * pages.
 */
package com.drarelio.doctorservice.major.msg.chat;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.MsgChatRecordDetailsBean;
import com.drarelio.doctorservice.bean.UserInfoBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChatPresenter extends BasePresenter<ChatContract.View> implements ChatContract.Presenter {

    /**
     * The base class keeps this view as mBaseView, which the response callbacks use.
     */
    public ChatPresenter(ChatContract.View view) {
        super(view);
    }

    @Override
    public void getUserInfo(String userId) {
        // Sends a fixed systemId together with the requested user id.
        JSONObject jb = new JSONObject();
        jb.put("systemId", "469918499345186816");
        jb.put("userId", userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jb.toJSONString());
        addDisposable(mApiServer.getUserInfo(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // The parsed bean goes to setUserInfo on the view.
                UserInfoBean bean = JSONObject.parseObject(data, UserInfoBean.class);
                mBaseView.setUserInfo(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }


    /**
     * 获取医生和用户的聊天记录
     *
     * @param currentPage
     * @param pageSize
     * @param friendId
     */
    @Override
    public void getIMUserChatRecordDetails(int currentPage, int pageSize, String friendId) {
        // userId is the logged-in user from Constants.sUserId, and friendId is the other party in
        // the chat.
        JSONObject jb = new JSONObject();
        jb.put("userId", Constants.sUserId);
        jb.put("currentPage", currentPage);
        jb.put("pageSize", pageSize);
        jb.put("friendId", friendId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jb.toJSONString());
        addDisposable(mApiServer.getIMUserChatRecordDetails(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // Each page is parsed into MsgChatRecordDetailsBean and handed to the view
                // unchanged; the view decides how to merge pages.
                MsgChatRecordDetailsBean bean = JSONObject.parseObject(data, MsgChatRecordDetailsBean.class);
                mBaseView.getIMUserChatRecordDetails(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }
}
