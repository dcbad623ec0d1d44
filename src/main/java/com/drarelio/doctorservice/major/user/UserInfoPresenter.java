/*
 * Sends the profile screen's two requests: a profile update and a dictionary lookup. Each builds a
 * fastjson body, posts it as UTF-8 JSON through mApiServer, and registers the call with
 * addDisposable using a BaseObserver on the view. A successful update calls updateResult. A
 * dictionary response is parsed into GetDiscoverBean and handed to getDiscover.
 */
package com.drarelio.doctorservice.major.user;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.GetDiscoverBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter
{

    public UserInfoPresenter(UserInfoContract.View baseView)
    {
        super(baseView);
    }

    /**
     * systemId and userId come from static config rather than from the arguments. The other values
     * are sent as the view passed them, including a null idCardType when no type was picked.
     */
    @Override
    public void updateUserInfo(String avatarUrl, String idCardNumber, String nickName, String sex, String idCardType)
    {
        mBaseView.showLoading();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("systemId", Config.sSystemId);
        jsonObject.put("userId", Constants.sUserId);
        jsonObject.put("avatarUrl", avatarUrl);//头像
        jsonObject.put("idCardNumber", idCardNumber);//身份证号码
        jsonObject.put("nickName", nickName);//昵称
        jsonObject.put("sexKey", sex);//0未知 1男 2女
        jsonObject.put("idCardType", idCardType);//证件类型代号
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.upDateInfo(requestBody), new BaseObserver(mBaseView)
        {
            @Override
            public void onSuccess(String jsonData)
            {
                mBaseView.updateResult();
            }

            @Override
            public void onError(String errorMsg)
            {
                mBaseView.onError(errorMsg);
            }
        });
    }

    /**
     * An error here calls nothing on the view, so getDiscover never runs and the view's ID-type
     * list stays unloaded.
     */
    @Override
    public void setDiscover(String dictionaryKey)
    {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("dictionaryKey", dictionaryKey);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.setDiscover(requestBody), new BaseObserver(mBaseView)
        {
            @Override
            public void onSuccess(String jsonData)
            {
                // The whole response string is parsed into the bean, and the view picks which
                // entry to use.
                GetDiscoverBean getDiscoverBean = JSONObject.parseObject(jsonData, GetDiscoverBean.class);
                mBaseView.getDiscover(getDiscoverBean);
            }

            @Override
            public void onError(String errorMsg)
            {
            }
        });
    }
}
