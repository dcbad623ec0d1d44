/*
 * Builds the account-safety requests, posts them through mApiServer and reports each outcome back
 * to the view. The four requests send an SMS code, change the password, change the phone number
 * and log out the phone number. Each method shows loading and puts its fields into a fastjson
 * JSONObject. It then wraps the object as a UTF-8 JSON RequestBody and registers the call with
 * addDisposable, using a BaseObserver built on the same view. Success calls a view callback chosen
 * per request, and failure passes the message to the view's onError. The password, phone-change
 * and logout requests read the user id from Constants.sUserId, so it must already be set.
 */
package com.drarelio.doctorservice.major.setting.safety;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.base.Constants;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AmendPhoneAndPwdPresenter extends BasePresenter<AmendPhoneAndPwdContract.View>
        implements AmendPhoneAndPwdContract.Presenter
{

    public AmendPhoneAndPwdPresenter(AmendPhoneAndPwdContract.View baseView)
    {
        super(baseView);
    }

    /**
     * Asks the server to send an SMS code to mobile, along with the image code the user typed.
     * Success only signals VerificationCode on the view; the response body is not read.
     */
    @Override
    public void sendVerificationCode(String imgVerificationCode, String mobile)
    {
        mBaseView.showLoading();

        JSONObject jsonObject = new JSONObject();
        // The keys are sent exactly as written, so renaming one changes what the server receives.
        jsonObject.put("imgVerficationCode", imgVerificationCode);
        jsonObject.put("mobile", mobile);
        // "HINT" is the same code type that updateOneselfMobile and logoutMobile send with the
        // code.
        jsonObject.put("mobileCodeType", "HINT");
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.sendVerificationCode(requestBody), new BaseObserver(mBaseView)
        {
            @Override
            public void onSuccess(String jsonData)
            {
                mBaseView.VerificationCode();
            }

            @Override
            public void onError(String errorMsg)
            {
                mBaseView.onError(errorMsg);
            }
        });
    }

    /**
     * All three password strings are sent unchanged; this method does not compare the new and
     * confirm values, so the server's answer decides the outcome.
     */
    @Override
    public void updateOneselfPasswords(String oldPasswords, String newPasswords, String confirmPasswords)
    {
        mBaseView.showLoading();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("oldPasswords", oldPasswords);
        jsonObject.put("newPasswords", newPasswords);
        jsonObject.put("userId", Constants.sUserId);
        jsonObject.put("confirmPasswords", confirmPasswords);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.updateOneselfPasswords(requestBody), new BaseObserver(mBaseView)
        {
            @Override
            public void onSuccess(String jsonData)
            {
                mBaseView.amendResult();
            }

            @Override
            public void onError(String errorMsg)
            {
                mBaseView.onError(errorMsg);
            }
        });
    }

    /**
     * Sends the new number with its SMS code, plus systemId from Config. Success calls
     * amendResult, the same callback as a password change, so the view cannot tell the two apart
     * from the callback alone.
     */
    @Override
    public void updateOneselfMobile(String mobile, String mobileCode)
    {
        mBaseView.showLoading();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", mobile);
        jsonObject.put("mobileCode", mobileCode);
        jsonObject.put("userId", Constants.sUserId);
        jsonObject.put("systemId", Config.sSystemId);
        jsonObject.put("mobileCodeType", "HINT");

        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.updateOneselfMobile(requestBody), new BaseObserver(mBaseView)
        {
            @Override
            public void onSuccess(String jsonData)
            {
                mBaseView.amendResult();
            }

            @Override
            public void onError(String errorMsg)
            {
                mBaseView.onError(errorMsg);
            }
        });

    }

    /**
     * Builds exactly the same body as updateOneselfMobile; only the endpoint and the success
     * callback, logoutResult, differ.
     */
    @Override
    public void logoutMobile(String mobile, String mobileCode)
    {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", mobile);
        jsonObject.put("mobileCode", mobileCode);
        jsonObject.put("userId", Constants.sUserId);
        jsonObject.put("systemId", Config.sSystemId);
        jsonObject.put("mobileCodeType", "HINT");
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.logoutMobile(requestBody), new BaseObserver(mBaseView)
        {
            @Override
            public void onSuccess(String jsonData)
            {
                mBaseView.logoutResult();
            }

            @Override
            public void onError(String errorMsg)
            {
                mBaseView.onError(errorMsg);
            }
        });
    }
}
