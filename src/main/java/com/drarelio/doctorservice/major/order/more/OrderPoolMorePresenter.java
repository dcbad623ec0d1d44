/*
 * Builds JSON request bodies for the three order calls, sends them through the API server, and
 * hands the results back to the view. Each call shows the loading indicator first, then registers
 * its observer with addDisposable. Successful list responses are parsed into OrderPoolBean before
 * they reach the view, and every error string is passed to the view's onError.
 */
package com.drarelio.doctorservice.major.order.more;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.OrderPoolBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderPoolMorePresenter extends BasePresenter<OrderPoolMoreContract.View> implements OrderPoolMoreContract.Presenter {


    public OrderPoolMorePresenter(OrderPoolMoreContract.View baseView) {
        super(baseView);
    }

    @Override
    public void queryPool(int page, int pageSize) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("businessTypeId", Config.businessTypeId);
        jsonObject.put("currentPage", page);
        jsonObject.put("pageSize", pageSize);
        // Besides the paging fields, the pool query sends the role tag and service level ids from
        // Constants, which the dispatch query does not send.
        jsonObject.put("roleTagId", Constants.sRoleTageId);
        jsonObject.put("servicerLevelId", Constants.sServiceLevelId);
        // The body is the JSON text, sent with a UTF-8 JSON media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.queryPool(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String model) {
                // The raw response string is parsed with fastjson; the view then decides whether
                // to replace or append rows based on its own page field.
                OrderPoolBean orderPoolBean = JSONObject.parseObject(model, OrderPoolBean.class);
                mBaseView.getOrderPool(orderPoolBean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    @Override
    public void OrderDispatch(int pageNo, int pageSize) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("businessTypeId", Config.businessTypeId);
        // Uses the same paging fields as queryPool, with pageNo sent as currentPage.
        jsonObject.put("currentPage", pageNo);
        jsonObject.put("pageSize", pageSize);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.OrderDispatch(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String model) {
                OrderPoolBean orderDispatchBean = JSONObject.parseObject(model, OrderPoolBean.class);
                mBaseView.getOrderDispatch(orderDispatchBean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    @Override
    public void scrambleWork(String workId) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("roleTagId", Constants.sRoleTageId);
        // The grab request names the order by workId, together with the current user and role from
        // Constants.
        jsonObject.put("userId", Constants.sUserId);
        jsonObject.put("workId", workId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.scrambleWork(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String model) {
                // The response body is ignored; success alone tells the view to reload the pool.
                mBaseView.scrambleWorkSucceed();
            }

            // Errors are passed to the view unchanged; the activity steps its page counter back only
            // when a load-more page is missing.
            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }
}
