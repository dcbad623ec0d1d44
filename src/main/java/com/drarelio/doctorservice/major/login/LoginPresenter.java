/*
 * Runs the login screen's network calls and reports the results to a LoginContract.View. Each
 * method first shows the view's loading state and builds its request: a parameter map for the two
 * token calls and a JSON body for the rest. It then registers the call with addDisposable. Success
 * handlers parse the response string with fastjson into a bean and pass it to the matching view
 * callback. getUserInfo and getUserMenusRole send whatever Constants.sUserId holds at call time,
 * so it has to be set before they run.
 */
package com.drarelio.doctorservice.major.login;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.GetTokenBean;
import com.drarelio.doctorservice.bean.UserInfoBean;
import com.drarelio.doctorservice.bean.UserMenusRoleBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 登录P曾
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.View mBaseView) {
        super(mBaseView);
    }

    @Override
    public void getToken(String loginName, String loginPassword, long timestamp) {
        // Password login. loginType "up" below selects this mode on the same getTokenS call that
        // getCodeToken uses.
        mBaseView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("loginName", loginName);
        params.put("loginPassword", loginPassword);
        params.put("systemId", Config.sSystemId);
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("grant_type", "user_login");
        // Concatenating with "" turns the long into its decimal text, e.g. 1700000000000 becomes
        // "1700000000000".
        params.put("timestamp", timestamp + "");
        params.put("loginType", "up");

        addDisposable(mApiServer.getTokenS(params), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                GetTokenBean getTokenBean = JSONObject.parseObject(data, GetTokenBean.class);
                mBaseView.setToken(getTokenBean);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void getCodeToken(String mobile, String mobileCode, long timestamp) {
        // Code login on the same endpoint as getToken, told apart by loginType "authCode". It uses
        // the same mobileCodeType "HINT" as sendVerificationCode.
        mBaseView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("mobileCode", mobileCode);
        params.put("systemId", Config.sSystemId);
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("grant_type", "user_login");
        params.put("loginType", "authCode");
        params.put("mobileCodeType", "HINT");

        addDisposable(mApiServer.getTokenS(params), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                GetTokenBean getTokenBean = JSONObject.parseObject(data, GetTokenBean.class);
                mBaseView.setToken(getTokenBean);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void getUserInfo() {
        // Sends the system id and the current Constants.sUserId as JSON. The parsed UserInfoBean
        // goes to setUserInfo.
        mBaseView.showLoading();
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("systemId", Config.sSystemId);
        jsonParam.put("userId", Constants.sUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam.toJSONString());

        addDisposable(mApiServer.getUserInfo(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                UserInfoBean userInfoBean = JSONObject.parseObject(data, UserInfoBean.class);
                mBaseView.setUserInfo(userInfoBean);
            }

            @Override
            public void onError(String msg) {

                // Failures are passed to the view's onError, unlike the two token calls above.
                mBaseView.onError(msg);
            }
        });
    }

    @Override
    public void getUserMenusRole() {
        // Same request shape as getUserInfo, but the response is parsed into a UserMenusRoleBean.
        mBaseView.showLoading();
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("systemId", Config.sSystemId);
        jsonParam.put("userId", Constants.sUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam.toJSONString());

        addDisposable(mApiServer.getUserMenusRole(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                UserMenusRoleBean userMenusRoleBean = JSONObject.parseObject(data, UserMenusRoleBean.class);
                mBaseView.setUserMenusRole(userMenusRoleBean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    /**
     * 发送验证码
     */
    @Override
    public void sendVerificationCode(String imgVerificationCode, String phone) {
        // Sends the image verification text and phone number. A success response carries nothing
        // the view needs, so the view only receives the VerificationCode() call.
        mBaseView.showLoading();
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("imgVerficationCode", imgVerificationCode);
        jsonParam.put("mobile", phone);
        jsonParam.put("mobileCodeType", "HINT");

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam.toJSONString());

        addDisposable(mApiServer.sendVerificationCode(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                mBaseView.VerificationCode();
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }
}
