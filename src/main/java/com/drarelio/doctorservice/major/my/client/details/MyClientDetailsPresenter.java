/*
 * Sends the client details requests and hands the parsed replies back to the view this presenter
 * was built with. Each method shows the loading state, builds a JSON object and posts it as a
 * UTF-8 JSON body through mApiServer, then registers the subscription with addDisposable. On
 * success, fastjson parses the raw reply string into the matching bean, which goes to the view
 * callback of the same name. On failure, the message goes to the view's onError.
 */
package com.drarelio.doctorservice.major.my.client.details;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.MyClientInfoBean;
import com.drarelio.doctorservice.bean.MyClientRegisterInfo;
import com.drarelio.doctorservice.bean.MyClientWorkInfo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyClientDetailsPresenter extends BasePresenter<MyClientDetailsContract.View> implements MyClientDetailsContract.Presenter {

    public MyClientDetailsPresenter(MyClientDetailsContract.View mBaseView) {
        super(mBaseView);
    }

    @Override
    public void getRegisteredPage(int currentPage, int pageSize, String patientId) {
        mBaseView.showLoading();
        // Both list requests send the same fields; only the endpoint and the reply bean differ.
        JSONObject object = new JSONObject();
        object.put("patientId", patientId);
        // businessTypeId, roleTagId and userId come from static fields read at call time, so each
        // request carries whatever they hold when the page is asked for.
        object.put("businessTypeId", Config.businessTypeId);
        object.put("currentPage", currentPage);
        object.put("pageSize", pageSize);
        object.put("roleTagId", Constants.sRoleTageId);
        object.put("userId", Constants.sUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.getRegisteredPage(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String res) {
                // The view receives the bean as parsed, and its handlers test getData before using
                // the records.
                MyClientRegisterInfo info = JSONObject.parseObject(res, MyClientRegisterInfo.class);
                mBaseView.getRegisteredPage(info);
            }

            @Override
            public void onError(String msg) {
                // Errors go to the view so that the fragment can roll back its page counter.
                mBaseView.onError(msg);
            }
        });
    }

    @Override
    public void getWorkPage(int currentPage, int pageSize, String patientId) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("patientId", patientId);
        object.put("businessTypeId", Config.businessTypeId);
        object.put("currentPage", currentPage);
        object.put("pageSize", pageSize);
        object.put("roleTagId", Constants.sRoleTageId);
        object.put("userId", Constants.sUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.getWorkPage(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String res) {
                MyClientWorkInfo info = JSONObject.parseObject(res, MyClientWorkInfo.class);
                mBaseView.getWorkPage(info);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    @Override
    public void getClientInfo(String patientId) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        // The profile request needs only the patient id, with no paging or user fields.
        object.put("patientId", patientId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.getMyClinentInfo(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String res) {
                MyClientInfoBean bean = JSONObject.parseObject(res, MyClientInfoBean.class);
                mBaseView.getClientInfo(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }
}
