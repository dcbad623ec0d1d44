/*
 * Loads the service staff list for ServiceStaffActivity. getNurses shows the loading state and
 * posts the five filter values as a JSON body. On success it parses the reply into a
 * ServiceStaffBean and passes it to the view. On failure it passes the message to the view's
 * onError.
 */
package com.drarelio.doctorservice.major.address;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.bean.ServiceStaffBean;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ServiceStaffPresenter extends BasePresenter<ServiceStaffContract.View>
        implements ServiceStaffContract.Presenter {
    public ServiceStaffPresenter(ServiceStaffContract.View baseView) {
        super(baseView);
    }

    /**
     * 服务人员
     */
    @Override
    public void getNurses(String workId, String userName, String userTag,
                          ArrayList<String> servicerLevelIds, String servicerTypeId) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("workId", workId);
        jsonObject.put("userTag", userTag);
        jsonObject.put("userName", userName);
        // The list is put in as it is, so it is written out as a JSON array.
        jsonObject.put("servicerLevelIds", servicerLevelIds);
        jsonObject.put("servicerTypeId", servicerTypeId);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        // The observer gets the reply as a string, which is parsed here with fastjson before the
        // view sees it.
        addDisposable(mApiServer.getNurses(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                ServiceStaffBean bean = JSONObject.parseObject(data, ServiceStaffBean.class);
                mBaseView.getNurses(bean);
            }

            @Override
            public void onError(String e) {
                mBaseView.onError(e);
            }
        });
    }
}
