/*
 * Presenter bound to the manual-order view contract that sends two JSON requests through the
 * shared API server and reports each outcome back to the view. getHealthAcquisitions posts a work
 * id and patient id and hands the parsed bean to the view. createHealthDataItem posts a serialized
 * list and only signals completion. Both calls show loading first, register their request with
 * addDisposable, and route failures to the view's onError.
 */
package com.drarelio.doctorservice.major.order.receiving;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.bean.HealthAcquisitionsBean;
import com.drarelio.doctorservice.bean.HealthDataItemBean;
import com.drarelio.doctorservice.major.order.manually.ManuallyContract;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReceivingOrderPresenter extends BasePresenter<ManuallyContract.View> implements ManuallyContract.Presenter{


    public ReceivingOrderPresenter(ManuallyContract.View view) {
        super(view);
    }

    @Override
    public void getHealthAcquisitions(String patientId, String workId) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("workId", workId);
        jsonObject.put("patientId", patientId);
        // The body is fastjson's string form of an object with workId and patientId keys, sent
        // with a UTF-8 JSON media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.getHealthAcquisitions(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String body) {
                // The response text is parsed straight into HealthAcquisitionsBean by fastjson,
                // and the view receives whatever that parse yields.
                HealthAcquisitionsBean healthAcquisitionsBean = JSONObject.parseObject(body, HealthAcquisitionsBean.class);
                mBaseView.getHealthAcquisitions(healthAcquisitionsBean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    @Override
    public void createHealthDataItem(ArrayList<HealthDataItemBean> healthDataItemBeanList) {
        mBaseView.showLoading();
        // Gson serializes the whole list as a JSON array, so an empty list is sent as [].
        String json = new Gson().toJson(healthDataItemBeanList);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addDisposable(mApiServer.createHealthDataItem(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String body) {
                // The response body is ignored; success alone triggers addHealthStatus on the
                // view.
                mBaseView.addHealthStatus();
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }
}
