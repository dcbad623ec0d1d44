/*
 * Requests a login verification code for a mobile number and hands the parsed result to a
 * callback. getCode posts a JSON body with the number and a code size of 4, and registers the call
 * through addDisposable. detachView calls removeDisposable to let go of the requests registered
 * that way.
 */
package com.drarelio.doctorservice.major.login;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.bean.LoginCodeBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginModel extends BasePresenter {
    public interface OnCodeListener{
        void getCode(LoginCodeBean data);
    }
    public void getCode(String mobile,OnCodeListener listener){
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("mobile",mobile);
        // Asks for a code of length 4.
        jsonParam.put("codeSize",4);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam.toJSONString());
        addDisposable(mApiServer.getCode(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                LoginCodeBean loginCodeBean = JSONObject.parseObject(data, LoginCodeBean.class);
                // A null listener is allowed: the response is still parsed, but the result is
                // dropped.
                if (listener!=null){
                    listener.getCode(loginCodeBean);
                }
            }

            @Override
            public void onError(String msg) {
                // Failures only show a toast. The listener is not called, so callers get no
                // failure signal through it.
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void detachView() {
        removeDisposable();
    }

}
