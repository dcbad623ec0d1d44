/*
 * Builds a small JSON request naming the system id and the platform, sends it through the API
 * service inherited from BasePresenter, and hands either the parsed answer or the error text to
 * the view. Because the call goes through addDisposable, its callbacks run on the main thread and
 * are dropped once the view detaches.
 */
package com.drarelio.doctorservice;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.bean.UpdateBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Asks for the latest app version. MainActivity compares it with the installed one.
 */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    public MainPresenter(MainContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getAppUpgrade() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("systemId", Config.sSystemId);
        jsonObject.put("device", "android");
        // The body is the fastjson text of the two keys above, sent with a JSON content type in
        // UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        // addDisposable both subscribes and tracks the observer, so detachView cancels an answer
        // that has not arrived yet.
        addDisposable(mApiServer.getAppUpgrade(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // The string handed to onSuccess is mapped by fastjson onto UpdateBean before it
                // reaches the view.
                mBaseView.getAppUpdate(JSONObject.parseObject(data, UpdateBean.class));
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }
}
