/*
 * Builds the two paged list requests as JSON bodies and sends each reply to the matching view
 * callback. Both methods show loading, send currentPage and pageSize, parse a successful reply
 * with fastjson into their bean type, and pass failure codes to the view's onError, where the
 * screen rolls back its page. They differ only in endpoint and filters.
 */
package com.drarelio.doctorservice.doctor.list;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.bean.HealthDoctorListBean;
import com.drarelio.doctorservice.bean.RecommendListBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DoctorListPresenter extends BasePresenter<DoctorListContract.View> implements DoctorListContract.Presenter {

    public DoctorListPresenter(DoctorListContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getRecommendDoctorList(int currentPage, int pageSize, String departmentRecommendId) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("currentPage", currentPage);
        jsonObject.put("pageSize", pageSize);
        // The recommended-doctor request filters only by departmentRecommendId.
        jsonObject.put("departmentRecommendId", departmentRecommendId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.getRecommendDoctorList(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String string) {
                RecommendListBean bean = JSONObject.parseObject(string, RecommendListBean.class);
                mBaseView.getRecommendDoctorList(bean);
            }

            @Override
            public void onError(String code) {
                mBaseView.onError(code);
            }
        });
    }

    @Override
    public void getHealthDoctorList(int currentPage, int pageSize, String serviceTypeId) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("currentPage", currentPage);
        jsonObject.put("pageSize", pageSize);
        // The health list request sends its id under serviceTypeId, adds the system id from Config
        // and a fixed tagId, and goes to the getHealthButlerList endpoint.
        jsonObject.put("serviceTypeId", serviceTypeId);
        jsonObject.put("systemId", Config.sSystemId);
        jsonObject.put("tagId","490108391291273216");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.getHealthButlerList(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String string) {
                HealthDoctorListBean bean = JSONObject.parseObject(string, HealthDoctorListBean.class);
                mBaseView.getHealthDoctorList(bean);
            }

            @Override
            public void onError(String code) {
                mBaseView.onError(code);
            }
        });
    }
}
