/*
 * Sends the home screen's network calls and hands the parsed results back to the view: the user
 * profile, the order pool, dispatched orders, grabbing an order, the user's order list and online
 * consultations. Each method builds a fastjson JSONObject from its arguments plus shared static
 * values in Constants and Config, sends it as a UTF-8 JSON body through mApiServer, and registers
 * a BaseObserver via addDisposable. On success the raw data string is parsed into a bean and
 * passed to the matching view method; on failure the message goes to the view's onError. Every
 * method except getUserInfo calls showLoading first, and the static user and role values must be
 * set before any call.
 */
package com.drarelio.doctorservice.major.home;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.OnLineInquiryBean;
import com.drarelio.doctorservice.bean.OrderPoolBean;
import com.drarelio.doctorservice.bean.UserInfoBean;
import com.drarelio.doctorservice.bean.WorkOrderRegulateBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    /**
     * The view is handed to BasePresenter, whose mBaseView field every callback below reports to.
     */
    public HomePresenter(HomeContract.View baseView) {
        super(baseView);
    }

    /**
     * 获取个人信息
     */
    @Override
    public void getUserInfo() {
        // Unlike the other calls, this one shows no loading indicator. systemId is a fixed literal
        // string, and the user id comes from the shared Constants.sUserId.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("systemId", "469918499345186816");
        jsonObject.put("userId", Constants.sUserId);
        // The JSON text is wrapped with an explicit UTF-8 JSON media type; every method here
        // builds its body the same way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.getUserInfo(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // The data string is mapped onto UserInfoBean by fastjson; fields absent from the
                // JSON keep their default values.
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
     * 工单接单池接口
     */
    @Override
    public void queryPool(int currentPage, int pageSize) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("businessTypeId", Config.businessTypeId);
        jsonObject.put("currentPage", currentPage);
        jsonObject.put("pageSize", pageSize);
        // The pool request is narrowed by the current role tag and service level, whereas
        // OrderDispatch sends only the business type and paging.
        jsonObject.put("roleTagId", Constants.sRoleTageId);
        jsonObject.put("servicerLevelId", Constants.sServiceLevelId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.queryPool(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                OrderPoolBean bean = JSONObject.parseObject(data, OrderPoolBean.class);
                mBaseView.getOrderPool(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    /**
     * 分单接口
     */
    @Override
    public void OrderDispatch(int currentPage, int pageSize) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("businessTypeId", Config.businessTypeId);
        jsonObject.put("currentPage", currentPage);
        jsonObject.put("pageSize", pageSize);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.OrderDispatch(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // This uses the same OrderPoolBean type as queryPool but goes to getOrderDispatch,
                // so the view can tell the two lists apart.
                OrderPoolBean bean = JSONObject.parseObject(data, OrderPoolBean.class);
                mBaseView.getOrderDispatch(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    /**
     * 抢单
     */
    @Override
    public void scrambleWork(String workId) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("roleTagId", Constants.sRoleTageId);
        jsonObject.put("userId", Constants.sUserId);
        // workId is the only value the caller supplies; the user and role come from Constants.
        jsonObject.put("workId", workId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.scrambleWork(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // The response data is ignored, so the view only learns that the grab succeeded.
                mBaseView.scrambleWorkSucceed();
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    /**
     * 获取工单列表
     */
    @Override
    public void listForOrderly(int currentPage, int pageSize, String status, String date, boolean pending) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("businessTypeId", Config.businessTypeId);
        jsonObject.put("currentPage", currentPage);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("roleTagId", Constants.sRoleTageId);
        // date, status and pending are sent as given; by fastjson's default serialization, a null
        // date or status is left out of the body entirely rather than sent as null.
        jsonObject.put("date", date);
        jsonObject.put("pending", pending);
        jsonObject.put("status", status);
        jsonObject.put("userId", Constants.sUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.listForOrderly(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                WorkOrderRegulateBean bean = JSONObject.parseObject(data, WorkOrderRegulateBean.class);
                mBaseView.getForOrderly(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    /**
     * 获取在线问诊
     */
    @Override
    public void OnLineInquiry(int currentPage, int pageSize) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("currentPage", currentPage);
        jsonObject.put("pageSize", pageSize);
        // appointmentType is always the constant 1, and doctorUserId takes the current user id, so
        // results are limited to the signed-in user.
        jsonObject.put("appointmentType", 1);
        jsonObject.put("doctorUserId", Constants.sUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.OnLineInquiry(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                OnLineInquiryBean bean = JSONObject.parseObject(data, OnLineInquiryBean.class);
                mBaseView.getOnLineInquiry(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }
}
