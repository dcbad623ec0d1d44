/*
 * Asks the server to start reception of a consultation. On success it tells the view to continue,
 * ignoring the response body; failures go to the view's onError.
 */
package com.drarelio.doctorservice.doctor.inquiry;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Constants;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InquiryPreparePresenter extends BasePresenter<InquiryPrepareContract.View> implements InquiryPrepareContract.Presenter {
    public InquiryPreparePresenter(InquiryPrepareContract.View baseView) {
        super(baseView);
    }

    @Override
    public void startReception(String consultationId,String doctorId) {
        mBaseView.showLoading();
        // Besides the consultation and doctor ids, the body carries the user id held in
        // Constants.sUserId, read at call time, for example
        // {"consultationId":"c1","doctorId":"d1","doctorUserId":"u1"}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("consultationId",consultationId);
        jsonObject.put("doctorId",doctorId);
        jsonObject.put("doctorUserId", Constants.sUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        addDisposable(mApiServer.startReception(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                InquiryPreparePresenter.this.mBaseView.startReceptionStatus();
            }

            @Override
            public void onError(String msg) {
                InquiryPreparePresenter.this.mBaseView.onError(msg);
            }
        });
    }
}
