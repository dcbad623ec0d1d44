/*
 * Posts the system id and user id as JSON to the user-info API, then hands either the parsed
 * UserInfoBean or the error message to the view.
 */
package com.drarelio.doctorservice.major.my;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.UserInfoBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Loads the logged-in user's profile for the header of the profile tab.
 */
public class MyPresenter extends BasePresenter<MyContract.View> implements MyContract.Presenter {

    public MyPresenter(MyContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getUserInfo() {
        JSONObject jsonObject = new JSONObject();
        // Both ids come from static fields; if either is null, fastjson leaves it out of the body.
        jsonObject.put("systemId", Config.sSystemId);
        jsonObject.put("userId", Constants.sUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        // Runs through BasePresenter's addDisposable; the callbacks below receive either the
        // response data string or an error message.
        addDisposable(mApiServer.getUserInfo(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // The data string is parsed straight into UserInfoBean; fields absent from it stay
                // at their defaults.
                mBaseView.setUserInfo(JSONObject.parseObject(data, UserInfoBean.class));
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }
}
