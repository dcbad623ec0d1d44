/*
 * Loads the measurement items for a patient's work order and uploads the values the user entered.
 * Each method calls showLoading, posts a JSON body, and passes the observable and a BaseObserver
 * to addDisposable. Success goes to a View callback, and errors go to mBaseView.onError. The item
 * query sends a fastjson object of workId and patientId, while the upload sends a Gson-serialized
 * array.
 */
package com.drarelio.doctorservice.major.order.manually;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.bean.HealthAcquisitionsBean;
import com.drarelio.doctorservice.bean.HealthDataItemBean;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ManuallyPresenter extends BasePresenter<ManuallyContract.View>
        implements ManuallyContract.Presenter {
    public ManuallyPresenter(ManuallyContract.View view) {
        super(view);
    }

    @Override
    public void getHealthAcquisitions(String patientId, String workId) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("workId",workId);
        object.put("patientId",patientId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toJSONString());
        addDisposable(mApiServer.getHealthAcquisitions(requestBody),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        // The parsed bean goes to the view unchanged; the view itself checks
                        // getData() for null.
                        HealthAcquisitionsBean bean = JSONObject.parseObject(result, HealthAcquisitionsBean.class);
                        mBaseView.getHealthAcquisitions(bean);
                    }
                    @Override
                    public void onError(String message) {
                        mBaseView.onError(message);
                    }
                });
    }

    @Override
    public void createHealthDataItem(ArrayList<HealthDataItemBean> list) {
        mBaseView.showLoading();
        // The body is a bare JSON array, not an object, with each element's keys taken from
        // HealthDataItemBean's fields as Gson maps them. An empty list is sent as "[]".
        String str = new Gson().toJson(list);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                str);
        addDisposable(mApiServer.createHealthDataItem(requestBody),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        // No result is parsed here; the view is only told that the upload
                        // succeeded.
                        mBaseView.addHealthStatus();
                    }

                    @Override
                    public void onError(String message) {
                        mBaseView.onError(message);
                    }
                });
    }
}
