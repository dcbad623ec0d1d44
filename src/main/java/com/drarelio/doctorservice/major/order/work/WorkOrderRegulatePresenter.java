/*
 * Turns a list request into a JSON body holding the paging values, the filters, the business type
 * from Config, and the role tag and user ids from Constants. The body is posted through
 * mApiServer.listForOrderly, and the parsed WorkOrderRegulateBean is handed to the view. The
 * loading indicator is shown before the call. Success and failure reach getForOrderly and onError
 * through a BaseObserver registered with addDisposable.
 */
package com.drarelio.doctorservice.major.order.work;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.WorkOrderRegulateBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WorkOrderRegulatePresenter extends BasePresenter<WorkOrderRegulateContract.View> implements WorkOrderRegulateContract.Presenter {
    public WorkOrderRegulatePresenter(WorkOrderRegulateContract.View baseView) {
        super(baseView);
    }

    @Override
    public void listForOrderly(int currentPage, int pageSize, String status,String date,boolean pending) {
        // showLoading is called here, but nothing in this method hides it again; that is left to
        // the observer or the view.
        mBaseView.showLoading();
        JSONObject json = new JSONObject();
        json.put("businessTypeId", Config.businessTypeId);
        json.put("currentPage", currentPage);
        json.put("pageSize", pageSize);
        json.put("roleTagId", Constants.sRoleTageId);
        json.put("date", date);
        json.put("pending", pending);
        json.put("status", status);
        json.put("userId", Constants.sUserId);

        // Sent as UTF-8 JSON; fastjson's toJSONString leaves out keys whose value is null, such as
        // a date that was never picked.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        addDisposable(mApiServer.listForOrderly(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String response) {

                // The raw response string is parsed with fastjson into WorkOrderRegulateBean
                // before the view receives it.
                WorkOrderRegulateBean bean = JSONObject.parseObject(response, WorkOrderRegulateBean.class);
                mBaseView.getForOrderly(bean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }
}
