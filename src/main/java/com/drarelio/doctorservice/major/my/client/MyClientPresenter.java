/*
 * Fetches the current user's customers and hands the parsed result to the view. Loading is shown
 * first, then a JSON body is posted and the response is turned into a MyCustomerBean for the view.
 * Failures are passed on as the view's onError.
 */
package com.drarelio.doctorservice.major.my.client;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.MyCustomerBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyClientPresenter extends BasePresenter<MyClientContract.View> implements MyClientContract.Presenter {

    public MyClientPresenter(MyClientContract.View view) {
        super(view);
    }

    @Override
    public void getMyCustomer() {
        mBaseView.showLoading();

        JSONObject jsonObject = new JSONObject();
        // The request identifies the user and role by the values currently held in static
        // Constants fields, so they must be set before this call.
        jsonObject.put("userId", Constants.sUserId);
        jsonObject.put("roleTagId", Constants.sRoleTageId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

        // The subscription is registered through addDisposable, which ties the request to this
        // presenter. The observer receives the raw response string.
        addDisposable(mApiServer.getMyCustomer(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // The response string is parsed as-is, so the view receives whatever fields the
                // JSON contains and must null-check getData itself.
                MyCustomerBean bean = JSONObject.parseObject(data, MyCustomerBean.class);
                mBaseView.getMyCustomer(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }
}
