/*
 * Fetches one consultation's case record for the case screen. getCaseMsg shows loading and posts
 * the id as a JSON body. It then hands the parsed bean, or the error message, back to the view
 * through the contract callbacks.
 */
package com.drarelio.doctorservice.doctor.inquiry;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.bean.CaseMsgBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CaseMsgPresenter extends BasePresenter<CaseMsgContract.View> implements CaseMsgContract.Presenter {
    public CaseMsgPresenter(CaseMsgContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getCaseMsg(String consultationId) {
        mBaseView.showLoading();
        // The body is a single-key JSON object, for example {"consultationId":"c1"}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("consultationId",consultationId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        // The observer gets the response as a string, which onSuccess parses into CaseMsgBean with
        // fastjson before calling the view.
        addDisposable(mApiServer.getCaseMsg(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                CaseMsgBean caseMsgBean = JSONObject.parseObject(data, CaseMsgBean.class);
                CaseMsgPresenter.this.mBaseView.getCaseMsg(caseMsgBean);
            }

            @Override
            public void onError(String msg) {
                CaseMsgPresenter.this.mBaseView.onError(msg);
            }
        });
    }
}
