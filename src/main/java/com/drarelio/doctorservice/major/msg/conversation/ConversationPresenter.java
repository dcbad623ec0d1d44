/*
 * Requests the three paged message lists for ConversationFragment. Each method posts JSON
 * containing currentPage, pageSize and the logged-in user id from Constants.sUserId, parses the
 * response with fastjson into the list's own bean, and passes it to the matching view method.
 * Failures go to the view's onError, so the view can roll back its page counter. No paging state
 * is kept here.
 */
package com.drarelio.doctorservice.major.msg.conversation;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.GetWorkMsgBean;
import com.drarelio.doctorservice.bean.MsgConSultBean;
import com.drarelio.doctorservice.bean.OtherMsgBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ConversationPresenter extends BasePresenter<ConversationContract.View> implements ConversationContract.Presenter {

    public ConversationPresenter(ConversationContract.View view) {
        super(view);
    }

    @Override
    public void consult(int currentPage, int pageSize) {
        // The paging values come from the fragment unchanged; the user id is read from the static
        // Constants.sUserId at call time.
        JSONObject jb = new JSONObject();
        jb.put("currentPage", currentPage);
        jb.put("pageSize", pageSize);
        jb.put("userId", Constants.sUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jb.toJSONString());
        addDisposable(mApiServer.consult(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // The parsed bean goes to getConsult, which decides whether to replace or append
                // based on the fragment's current page.
                MsgConSultBean bean = JSONObject.parseObject(data, MsgConSultBean.class);
                mBaseView.getConsult(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    //工单消息
    @Override
    public void workOrderMsg(int page, int pageSize) {
        // Same body as consult, sent to the workOrderMsg endpoint.
        JSONObject jb = new JSONObject();
        jb.put("currentPage", page);
        jb.put("pageSize", pageSize);
        jb.put("userId", Constants.sUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jb.toJSONString());
        addDisposable(mApiServer.workOrderMsg(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // The reply is parsed as GetWorkMsgBean and passed to getWorkMsg.
                GetWorkMsgBean bean = JSONObject.parseObject(data, GetWorkMsgBean.class);
                mBaseView.getWorkMsg(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    //系统消息

    @Override
    public void otherMsg(int page, int pagesize) {
        // Same body as consult, sent to the otherMsg endpoint.
        JSONObject jb = new JSONObject();
        jb.put("currentPage", page);
        jb.put("pageSize", pagesize);
        jb.put("userId", Constants.sUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jb.toJSONString());
        addDisposable(mApiServer.otherMsg(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // The reply is parsed as OtherMsgBean and passed to getOtherMsg.
                OtherMsgBean bean = JSONObject.parseObject(data, OtherMsgBean.class);
                mBaseView.getOtherMsg(bean);
            }

            @Override
            public void onError(String msg) {
                // Errors go to the view, which takes back the page of a failed load-more.
                mBaseView.onError(msg);
            }
        });

    }
}
