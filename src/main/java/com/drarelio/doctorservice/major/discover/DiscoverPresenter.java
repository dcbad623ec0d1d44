/*
 * Requests the category tree under the article_type dictionary key and hands the parsed
 * GetDiscoverBean to the view. Failures reach the view's onError.
 */
package com.drarelio.doctorservice.major.discover;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.bean.GetDiscoverBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DiscoverPresenter extends BasePresenter<DiscoverContract.View> implements DiscoverContract.Presenter {

    public DiscoverPresenter(DiscoverContract.View baseView) {
        super(baseView);
    }

    @Override
    public void setDiscover() {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // The key is fixed, so every call fetches the same dictionary.
        jsonObject.put("dictionaryKey", "article_type");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        addDisposable(mApiServer.setDiscover(requestBody),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String response) {
                        GetDiscoverBean getDiscoverBean = JSONObject.parseObject(response, GetDiscoverBean.class);
                        mBaseView.getDiscover(getDiscoverBean);
                    }

                    @Override
                    public void onError(String error) {
                        mBaseView.onError(error);
                    }
                });
    }
}
