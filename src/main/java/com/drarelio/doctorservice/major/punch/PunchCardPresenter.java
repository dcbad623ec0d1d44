/*
 * Sends one punch-card feedback to the server for PunchCardActivity. feedback shows the loading
 * view, then packs its five arguments and Constants.sUserId into a JSON object. It posts that
 * object as a UTF-8 JSON body through mApiServer.feedback and registers the subscription with
 * addDisposable. Success calls the view's feedBackResult, and a failure message goes to the view's
 * onError.
 */
package com.drarelio.doctorservice.major.punch;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Constants;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PunchCardPresenter extends BasePresenter<PunchCardContract.View> implements PunchCardContract.Presenter {

    public PunchCardPresenter(PunchCardContract.View baseView) {
        super(baseView);
    }

    @Override
    public void feedback(String itemId, String planId, String feedbackResult, ArrayList<String> attachmentIds, String planItemId) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // attachmentIds arrives unchanged from the activity and may be null or empty when only
        // text is sent.
        jsonObject.put("attachmentIds", attachmentIds);
        jsonObject.put("feedbackResult", feedbackResult);
        jsonObject.put("itemId", itemId);
        jsonObject.put("planId", planId);
        jsonObject.put("planItemId", planItemId);
        jsonObject.put("userId", Constants.sUserId);
        RequestBody rBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.feedback(rBody), new BaseObserver<String>(mBaseView) {
            @Override
            public void onSuccess(String t) {
                mBaseView.feedBackResult();
            }

            @Override
            public void onError(String s) {
                mBaseView.onError(s);
            }
        });
    }
}
