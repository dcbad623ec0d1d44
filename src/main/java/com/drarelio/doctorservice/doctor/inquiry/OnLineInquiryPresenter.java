/*
 * Builds the paged online-inquiry request and hands the parsed reply back to the view. The JSON
 * body carries the page, the page size, a fixed appointmentType of 1, the doctor's user id from
 * Constants and the given status as inquiryType. On success the string is parsed into
 * OnLineInquiryBean and passed to getOnLineInquiry; on failure the code goes to the view's
 * onError.
 */
package com.drarelio.doctorservice.doctor.inquiry;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.OnLineInquiryBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OnLineInquiryPresenter extends BasePresenter<OnLineInquiryContract.View> implements OnLineInquiryContract.Presenter {

    public OnLineInquiryPresenter(OnLineInquiryContract.View baseView) {
        super(baseView);
    }

    @Override
    public void OnLineInquiry(int currentPage, int pageSize, int status) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("currentPage", currentPage);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("appointmentType", 1);
        jsonObject.put("doctorUserId", Constants.sUserId);
        jsonObject.put("inquiryType", status);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.OnLineInquiry(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String string) {
                OnLineInquiryBean bean = JSONObject.parseObject(string, OnLineInquiryBean.class);
                mBaseView.getOnLineInquiry(bean);
            }

            @Override
            public void onError(String code) {
                mBaseView.onError(code);
            }
        });
    }
}
