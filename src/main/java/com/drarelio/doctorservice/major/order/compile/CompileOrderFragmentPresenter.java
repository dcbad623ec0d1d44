/*
 * Turns each request from the screen into a JSON body, posts it through the shared API server and
 * sends the parsed reply back to the view. All three methods follow the same steps: show loading,
 * fill a fastjson object, and wrap it as a UTF-8 JSON request body. Each then subscribes through
 * addDisposable with a BaseObserver. That observer's onSuccess parses the raw reply string into
 * the matching bean, and its onError passes the message on unchanged. mBaseView and mApiServer
 * come from BasePresenter.
 */
package com.drarelio.doctorservice.major.order.compile;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.bean.HealthDataBean;
import com.drarelio.doctorservice.bean.PlanListDataBean;
import com.drarelio.doctorservice.bean.WarningMsgBean;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CompileOrderFragmentPresenter extends BasePresenter<CompileOrderFragmentContract.View> implements CompileOrderFragmentContract.Presenter {
    public CompileOrderFragmentPresenter(CompileOrderFragmentContract.View baseView) {
        super(baseView);
    }

    @Override
    public void queryPlanList(ArrayList<String> planIds, String planType, String date) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // With planIds ["p1"], type "week" and day "2025-06-01", the body holds "planIds":["p1"],
        // "planTypeValue":"week" and "date":"2025-06-01". fastjson leaves out a key whose value is null.
        jsonObject.put("planIds", planIds);
        jsonObject.put("planTypeValue", planType);
        jsonObject.put("date", date);
        // okhttp encodes the string in the charset named in the media type, which is UTF-8 here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.queryPlanList(requestBody), new BaseObserver(mBaseView) {

            @Override
            public void onSuccess(String data) {
                // fastjson maps reply fields by name. A reply without a data field gives a bean
                // whose getData() is null, and the fragment checks for that.
                PlanListDataBean dataBean = JSONObject.parseObject(data, PlanListDataBean.class);
                mBaseView.queryPlanList(dataBean);
            }

            @Override
            public void onError(String msg) {
                // The message goes to the view as received. No bean is built, so no view callback
                // runs on failure.
                mBaseView.onError(msg);
            }
        });
    }

    @Override
    public void warningMsg(int currentPage, int pageSize, String workId) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // With currentPage 1, pageSize 10 and workId "w1", the body holds currentPage and pageSize
        // as JSON numbers and workId as the string "w1".
        jsonObject.put("currentPage", currentPage);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("workId", workId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        // The reply from the alarmMsg endpoint is parsed as a WarningMsgBean and handed to
        // getWarningMsg.
        addDisposable(mApiServer.alarmMsg(requestBody), new BaseObserver(mBaseView) {

            @Override
            public void onSuccess(String data) {
                WarningMsgBean dataBean = JSONObject.parseObject(data, WarningMsgBean.class);
                mBaseView.getWarningMsg(dataBean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    @Override
    public void getHealthDataItemsByPatientId(String patientId, String workId) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // Both ids are sent as JSON strings under their own names.
        jsonObject.put("patientId", patientId);
        jsonObject.put("workId", workId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.getHealthDataItemsByPatientId(requestBody), new BaseObserver(mBaseView) {

            @Override
            public void onSuccess(String data) {
                // The reply is parsed into a HealthDataBean and passed to getHealthData.
                HealthDataBean dataBean = JSONObject.parseObject(data, HealthDataBean.class);
                mBaseView.getHealthData(dataBean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }
}
