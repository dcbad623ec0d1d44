/*
 * Sends the two recommendation requests as JSON POST bodies through mApiServer. Each shows the
 * view's loading state, builds a one-key JSON object and registers the call with addDisposable.
 * The observer parses the response string with fastjson into the matching bean and hands it to the
 * view. Errors are passed to the view's onError unchanged.
 */
package com.drarelio.doctorservice.doctor.recommend;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.bean.FamousDoctorListBean;
import com.drarelio.doctorservice.bean.GetDiscoverBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RecommendPresenter extends BasePresenter<RecommendContract.View> implements RecommendContract.Presenter {
    public RecommendPresenter(RecommendContract.View view) {
        super(view);
    }

    @Override
    public void getDoctorList() {
        // Loading starts before the body is built, so it is shown even if the request then fails.
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // The body is {"recommendTypeId": Config.sRecommendTypeId}, read each time this method
        // runs.
        jsonObject.put("recommendTypeId", Config.sRecommendTypeId);
        // The JSON text is sent with the UTF-8 JSON media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.getDoctorList(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String msg) {
                // The whole response string is parsed, and the view checks whether its data list
                // is null.
                FamousDoctorListBean data = JSONObject.parseObject(msg, FamousDoctorListBean.class);
                mBaseView.getDoctorList(data);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    @Override
    public void setDiscover() {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // This key is fixed, unlike recommendTypeId above.
        jsonObject.put("dictionaryKey", "Job_grade_housekeeper");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.setStewardDiscover(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String msg) {
                GetDiscoverBean data = JSONObject.parseObject(msg, GetDiscoverBean.class);
                mBaseView.getDiscover(data);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }
}
