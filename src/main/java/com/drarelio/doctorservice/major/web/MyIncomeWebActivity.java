/*
 * Opens the earnings page for the signed-in user with the WebView cache turned off. The Intent
 * carries only the address and the cache flag, so initView just runs the base setup. The page asks
 * webData for the device name and for the role tag and user id held in Constants, read at the
 * moment it asks.
 */
package com.drarelio.doctorservice.major.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.base.url.WebUrl;
import com.drarelio.doctorservice.major.web.InterFace.AndroidInterface;

public class MyIncomeWebActivity extends BaseWebViewActivity{

    public static void actionStart(Context context){
        Intent intent = new Intent(context, MyIncomeWebActivity.class);
        intent.putExtra("url", WebUrl.MY_INCOME);
        // Turns off the WebView cache for this page and makes the base screen delete its cache
        // folders on destroy.
        intent.putExtra("isCache",false);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void androidAndJs() {
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AssessInterface(mActivity));
    }

    @Override
    public String getActivityTitle() {
        return "我的收益";
    }

    public class AssessInterface extends AndroidInterface {

        public AssessInterface(Activity activity) {
            super(activity);
        }

        @JavascriptInterface
        @Override
        public String webData() {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("device","android");
            jsonObject.put("userRoleTagId", Constants.sRoleTageId);
            jsonObject.put("userId",Constants.sUserId);
            return jsonObject.toJSONString();
        }
    }
}
