/*
 * Fetches the current user's roles for the role-switch screen and hands them to the view.
 * getUserMenusRole posts a UTF-8 JSON body holding Config.sSystemId and Constants.sUserId. The
 * call is registered through addDisposable with a BaseObserver. On success the reply is parsed
 * into UserMenusRoleBean for setUserMenusRole, and on error the message goes to the view's
 * onError.
 */
package com.drarelio.doctorservice.major.account;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.UserMenusRoleBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SwitchAccountPresenter extends BasePresenter<SwitchAccountContract.View> implements SwitchAccountContract.Presenter {

    public SwitchAccountPresenter(SwitchAccountContract.View view) {
        super(view);
    }

    @Override
    public void getUserMenusRole() {
        // The loading indicator is shown here, but neither callback below hides it.
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("systemId", Config.sSystemId);
        jsonObject.put("userId", Constants.sUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.getUserMenusRole(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String response) {
                // The whole reply is passed to the view unfiltered. The view then decides whether
                // the role list is usable.
                UserMenusRoleBean userMenusRoleBean = JSONObject.parseObject(response, UserMenusRoleBean.class);
                mBaseView.setUserMenusRole(userMenusRoleBean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

}
