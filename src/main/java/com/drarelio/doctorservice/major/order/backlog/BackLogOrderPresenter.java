/*
 * Sends the paged backlog request and returns the parsed result to the view. listForOrderly shows
 * loading, packs its arguments together with stored ids into a JSON body, and subscribes to the
 * API call through addDisposable. On success the reply is parsed into WorkOrderRegulateBean for
 * getForOrderly; on failure the message goes to the view's onError.
 */
package com.drarelio.doctorservice.major.order.backlog;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.WorkOrderRegulateBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BackLogOrderPresenter extends BasePresenter<BackLogOrderContract.View> implements BackLogOrderContract.Presenter {
    public BackLogOrderPresenter(BackLogOrderContract.View view) {
        super(view);
    }

    @Override
    public void listForOrderly(int currentPage, int pageSize, String status, String date, boolean pending) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // Keys are the request's field names.
        jsonObject.put("businessTypeId", Config.businessTypeId);
        // currentPage and pageSize come from the caller, while businessTypeId, roleTagId and
        // userId are read from global settings at call time.
        jsonObject.put("currentPage", currentPage);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("roleTagId", Constants.sRoleTageId);
        jsonObject.put("date", date);
        jsonObject.put("pending", pending);
        jsonObject.put("status", status); // 工单状态
        jsonObject.put("userId", Constants.sUserId);
        // The body is sent as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.listForOrderly(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String s) {
                WorkOrderRegulateBean workOrderRegulateBean = JSONObject.parseObject(s, WorkOrderRegulateBean.class);
                mBaseView.getForOrderly(workOrderRegulateBean);
            }

            @Override
            public void onError(String e) {
                // The fragment's onError uses this to roll back a failed load-more page.
                mBaseView.onError(e);
            }
        });
    }
}
