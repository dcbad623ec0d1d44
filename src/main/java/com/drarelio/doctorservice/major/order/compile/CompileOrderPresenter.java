/*
 * Sends the work-order actions and queries of the order screen to the API and reports each outcome
 * back to the view. Every request method first calls showLoading, builds a JSON body, and passes
 * the API observable and a BaseObserver to addDisposable. The one exception is
 * getEvaluativeResultOpinionByWorkId, which builds no body. On success, query methods parse the
 * result text with fastjson into a bean and hand it to the matching view callback. Action methods
 * instead call a no-argument view callback, and every onError forwards the message to
 * mBaseView.onError. Several bodies read the static Constants.sUserId and Constants.sRoleTageId,
 * so those must hold the current values before any call.
 */
package com.drarelio.doctorservice.major.order.compile;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.CompileOrderDetailsBean;
import com.drarelio.doctorservice.bean.EvaluativeResultBean;
import com.drarelio.doctorservice.bean.PlanDetailsBean;
import com.drarelio.doctorservice.bean.QuerySuspendWorkBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CompileOrderPresenter extends BasePresenter<CompileOrderContract.View>
        implements CompileOrderContract.Presenter {
    public CompileOrderPresenter(CompileOrderContract.View baseView) {
        super(baseView);
    }

    /**
     * Fetches the doctor and manager details for a patient's work order. roleTagId is read from
     * Constants.sRoleTageId rather than taken as a parameter, so whatever value is stored there at
     * call time is what gets sent.
     */
    @Override
    public void getPatientDoctorAndManager(String patientId, String workId) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("patientId",patientId);
        object.put("workId",workId);
        object.put("roleTagId", Constants.sRoleTageId);
        // The body is the JSON text of object, sent with media type application/json and charset
        // utf-8. Every other JSON request in this class builds its body the same way.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toJSONString());
        addDisposable(mApiServer.getPatientDoctorAndManager(requestBody),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        // fastjson maps the raw result string onto CompileOrderDetailsBean before
                        // the view gets it. The view never sees the raw string.
                        CompileOrderDetailsBean bean = JSONObject.parseObject(result, CompileOrderDetailsBean.class);
                        mBaseView.getPatientDoctorAndManager(bean);
                    }

                    @Override
                    public void onError(String message) {
                        mBaseView.onError(message);
                    }
                });
    }

    /**
     * Unlike getPatientDoctorAndManager, roleTagId comes from the caller here, while userId still
     * comes from Constants.sUserId. Any argument passed as null is left out of the body, because
     * fastjson's toJSONString omits null values by default.
     */
    @Override
    public void reassignWork(String roleTagId, String beforeId, String servicerId, String workId) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("workId",workId);
        object.put("roleTagId", roleTagId);
        object.put("beforeId", beforeId);
        object.put("servicerId", servicerId);
        object.put("userId", Constants.sUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toJSONString());
        addDisposable(mApiServer.reassignWork(requestBody),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        // No data is parsed on success; the view only learns that the reassignment
                        // call completed.
                        mBaseView.reassignWorkStatus();
                    }
                    @Override
                    public void onError(String message) {
                        mBaseView.onError(message);
                    }
                });
    }

    /**
     * Sends only workId and passes the parsed QuerySuspendWorkBean to the view.
     */
    @Override
    public void querySuspendWork(String workId) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("workId",workId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toJSONString());
        addDisposable(mApiServer.querySuspendWork(requestBody),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        QuerySuspendWorkBean bean = JSONObject.parseObject(result, QuerySuspendWorkBean.class);
                        mBaseView.querySuspendWork(bean);
                    }

                    @Override
                    public void onError(String message) {
                        mBaseView.onError(message);
                    }
                });
    }

    /**
     * amount is sent exactly as the string given, with no numeric conversion or check.
     * businessTypeId comes from Config, and device is always the literal "android".
     */
    @Override
    public void suspendWork(String amount, String workId, String reason) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("amount",amount);
        object.put("workId", workId);
        object.put("reason", reason);
        object.put("businessTypeId", Config.businessTypeId);
        object.put("device", "android");
        object.put("userId", Constants.sUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toJSONString());
        addDisposable(mApiServer.suspendWork(requestBody),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        mBaseView.suspendWorkStatus();
                    }
                    @Override
                    public void onError(String message) {
                        mBaseView.onError(message);
                    }
                });
    }

    /**
     * workId is passed straight to the API method instead of in a JSON body. Where it lands in the
     * request is decided by that API method's declaration.
     */
    @Override
    public void getEvaluativeResultOpinionByWorkId(String workId) {
        mBaseView.showLoading();
        addDisposable(mApiServer.getEvaluativeResultOpinionByWorkId(workId),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        EvaluativeResultBean bean = JSONObject.parseObject(result, EvaluativeResultBean.class);
                        mBaseView.getEvaluativeResult(bean);
                    }

                    @Override
                    public void onError(String message) {
                        mBaseView.onError(message);
                    }
                });
    }

    /**
     * Posts planId to mApiServer.planInfo and delivers the parsed PlanDetailsBean through
     * getPlanDetails.
     */
    @Override
    public void getPlanDetails(String planId) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("planId",planId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toJSONString());
        addDisposable(mApiServer.planInfo(requestBody),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        PlanDetailsBean bean = JSONObject.parseObject(result, PlanDetailsBean.class);
                        mBaseView.getPlanDetails(bean);
                    }

                    @Override
                    public void onError(String message) {
                        mBaseView.onError(message);
                    }
                });
    }

    /**
     * finishWork, startVisit and startService all send the same two fields, workId and userId, and
     * all end in mBaseView.update(). The view therefore cannot tell from the callback which of the
     * three actions succeeded.
     */
    @Override
    public void finishWork(String workId) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("workId",workId);
        object.put("userId", Constants.sUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toJSONString());
        addDisposable(mApiServer.finishWork(requestBody),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        mBaseView.update();
                    }

                    @Override
                    public void onError(String message) {
                        mBaseView.onError(message);
                    }
                });
    }

    @Override
    public void startVisit(String workId) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("workId",workId);
        object.put("userId", Constants.sUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toJSONString());
        addDisposable(mApiServer.startVisit(requestBody),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        mBaseView.update();
                    }

                    @Override
                    public void onError(String message) {
                        mBaseView.onError(message);
                    }
                });
    }

    @Override
    public void startService(String workId) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("workId",workId);
        object.put("userId", Constants.sUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toJSONString());
        addDisposable(mApiServer.startService(requestBody),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        mBaseView.update();
                    }

                    @Override
                    public void onError(String message) {
                        mBaseView.onError(message);
                    }
                });
    }

    /**
     * acceptWork and rejectWork send the same three fields and both end in upDateFinish. Which
     * choice was made must be tracked by the caller, not read from the callback.
     */
    @Override
    public void acceptWork(String workId) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("workId",workId);
        object.put("userId", Constants.sUserId);
        object.put("roleTagId", Constants.sRoleTageId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toJSONString());
        addDisposable(mApiServer.acceptWork(requestBody),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        mBaseView.upDateFinish();
                    }

                    @Override
                    public void onError(String message) {
                        mBaseView.onError(message);
                    }
                });
    }

    @Override
    public void rejectWork(String workId) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("workId",workId);
        object.put("userId", Constants.sUserId);
        object.put("roleTagId", Constants.sRoleTageId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toJSONString());
        addDisposable(mApiServer.rejectWork(requestBody),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        mBaseView.upDateFinish();
                    }

                    @Override
                    public void onError(String message) {
                        mBaseView.onError(message);
                    }
                });
    }
}
