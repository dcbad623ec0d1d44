/*
 * Presenter for the send-order screen that wraps two JSON requests to the shared API server.
 * getSendOrderDetail parses the response into a SendOrderBean for the view. dispatchWork sends the
 * chosen servicers and only signals success, after which the view reloads the detail. Both calls
 * show loading first and route failures to the view's onError.
 */
package com.drarelio.doctorservice.major.order.send;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.SendOrderBean;
import com.drarelio.doctorservice.bean.ServiceStaffListBean;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SendOrderPresenter extends BasePresenter<SendOrderContract.View> implements SendOrderContract.Presenter{


    public SendOrderPresenter(SendOrderContract.View view) {
        super(view);
    }

    @Override
    public void getSendOrderDetail(String workId) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("workId",workId);
        // The body carries only the work id, e.g. {"workId":"w1"}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.sendDetail(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String body) {
                SendOrderBean sendOrderBean = JSONObject.parseObject(body, SendOrderBean.class);
                mBaseView.getSendOrderDetail(sendOrderBean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    @Override
    public void dispatchWork(ArrayList<ServiceStaffListBean> servicerList,String workId) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("workId",workId);
        // roleTagId and userId come from static Constants fields, so they hold whatever was stored
        // there before this call. The row's own roleTagId travels inside servicerList instead.
        jsonObject.put("roleTagId", Constants.sRoleTageId);
        // fastjson serializes the bean list through its getters when toJSONString runs.
        jsonObject.put("servicerList", servicerList);
        jsonObject.put("userId", Constants.sUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.dispatchWork(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String body) {
                // The body is not parsed, and any success counts as dispatched.
                mBaseView.dispatchWorkStatus();
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }
}
