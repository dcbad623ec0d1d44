/*
 * Sends the two requests behind ClassifyActivity, each as a JSON body, and passes the parsed
 * replies to the view. getHomeConfig fetches the category tree, and getHomeConfigItemData fetches
 * one page of products for a subcategory. Both show the loading state first. Their failures are
 * handled differently: item-load errors go to the view's onError, where the page count is kept,
 * while tree errors only show a toast.
 */
package com.drarelio.doctorservice.major.classify;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.bean.ClassifyItemBean;
import com.drarelio.doctorservice.bean.HomeConfigBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ClassifyPresenter extends BasePresenter<ClassifyContract.View>
        implements ClassifyContract.Presenter {

    public ClassifyPresenter(ClassifyContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getHomeConfigItemData(int page, int pagesize, String homeConfigId) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // The page number is sent as currentPage. The view owns the page counter and passes it in
        // on every call.
        jsonObject.put("currentPage", page);
        jsonObject.put("pageSize", pagesize);
        jsonObject.put("homeConfigId", homeConfigId);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.getHomeConfigItemData(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                ClassifyItemBean bean = JSONObject.parseObject(data, ClassifyItemBean.class);
                mBaseView.getHomeConfigItemData(bean);
            }

            @Override
            public void onError(String e) {
                // The view keeps its current list and takes back a failed load-more's page.
                mBaseView.onError(e);
            }
        });
    }

    @Override
    public void getHomeConfig(String code) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", code);
        // typeCode is the same fixed value on every tree request; only code changes.
        jsonObject.put("typeCode", "03");
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.getHomeConfig(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                HomeConfigBean bean = JSONObject.parseObject(data, HomeConfigBean.class);
                mBaseView.getHomeConfig(bean);
            }

            @Override
            public void onError(String e) {
                // This skips the view's onError, so page is not touched and the tree stays as it
                // was.
                ToastUtils.showToast(e);
            }
        });
    }
}
