/*
 * Fetches home-config data for the health view. It posts a JSON body holding the given code and a
 * fixed typeCode, parses a successful response into a HomeConfigBean and passes it to the view, or
 * shows the error message as a toast.
 */
package com.drarelio.doctorservice.major.health;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.bean.HomeConfigBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HealthPresenter extends BasePresenter<HealthContract.View> implements HealthContract.Presenter {

    public HealthPresenter(HealthContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getHomeConfig(String code) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("code", code);
        object.put("typeCode", "03");
        // The body carries the keys code and typeCode and is sent as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(this.mApiServer.getHomeConfig(requestBody),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String json) {
                        // The raw JSON string is mapped onto HomeConfigBean, and the view then
                        // checks it for empty data.
                        HomeConfigBean bean = JSONObject.parseObject(json, HomeConfigBean.class);
                        mBaseView.getHomeConfig(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the view's getHomeConfig is never called, so the image keeps
                        // its previous content.
                        ToastUtils.showToast(msg);
                    }
                });
    }
}
