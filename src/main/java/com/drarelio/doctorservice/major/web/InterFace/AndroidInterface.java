/*
 * Bridges a WebView page to native code in the activity passed to the constructor. Page script can
 * call the methods marked @JavascriptInterface. Two of them hand the page the stored token and a
 * small JSON object of user and business ids. The third reads a "type" field from a JSON payload
 * and, depending on it, opens another screen, closes screens or starts a mini-program share. Every
 * navigation step acts on that one activity, so the bridge must be created with the activity that
 * hosts the page.
 */
package com.drarelio.doctorservice.major.web.InterFace;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.AppManager;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.major.classify.ClassifyActivity;
import com.drarelio.doctorservice.major.refund.RefundActivity;
import com.drarelio.doctorservice.utils.SPKey;
import com.drarelio.doctorservice.utils.ShareUtils;
import com.socks.library.KLog;

public class AndroidInterface {
    /**
     * Activity used both to start the next screen and to finish itself when the page asks.
     */
    private final Activity mActivity;

    public AndroidInterface(Activity activity) {
        this.mActivity = activity;
    }

    //webtoken
    @JavascriptInterface
    public String webToken() {
        // Reads the token from the user-info preference file on every call, so a token saved after
        // the page loaded is seen by the next call.
        return SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_KEY_NAME);
    }

    //用户及业务信息
    @JavascriptInterface
    public String webData() {
        JSONObject jsonObject = new JSONObject();
        // Both values are read from static fields at call time, giving JSON such as
        // {"userId":…,"businessTypeId":…}.
        jsonObject.put("userId", Constants.sUserId);
        jsonObject.put("businessTypeId", Config.businessTypeId);
        KLog.d(jsonObject.toJSONString());
        return jsonObject.toJSONString();
    }

    //web回调
    @JavascriptInterface
    public void webCallBack(String value) {
        KLog.d(value);
        String type = null;
        // A null or empty payload returns before parsing, so nothing happens, not even finishing
        // the activity.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // The payload must be a JSON object with a "type" string; "shareMiniProgram" also needs a
        // "data" field holding the share fields as JSON.
        JSONObject jsonObject = JSONObject.parseObject(value);
        type = jsonObject.getString("type");
        if ("refundWork".equals(type)) {
            //跳转到申请退款
            RefundActivity.startAction(mActivity);
        } else if ("pushOrder".equals(type)) {
            //重新下单
            ClassifyActivity.startAction(mActivity, null);
            // Closes the current page after opening the classify screen, so going back does not
            // return to it.
            mActivity.finish();
        } else if ("updateWorkOrderDetail".equals(type)) {
            //刷新订单
            AppManager.getAppManager().finishActivity(ClassifyActivity.class);
            mActivity.finish();
        } else if ("shareMiniProgram".equals(type)) {
            //分享小程序
            JSONObject jsonObjectData = JSONObject.parseObject(jsonObject.getString("data"));
            String distributorId = jsonObjectData.getString("distributorId");
            String productSkuId = jsonObjectData.getString("productSkuId");
            String productSpuId = jsonObjectData.getString("productSpuId");
            String productPictureUrl = jsonObjectData.getString("productPictureUrl");
            // Values are joined as they are, so a field missing from "data" appears as the text
            // null; e.g. distributorId 7 and productSkuId 3 give
            // "...&distributorId=7&productSkuId=3...".
            String path = "/pages/home/jujiayihu/jujiayihu?shareUserId=" + Constants.sUserId
                    + "&distributorId=" + distributorId + "&productSkuId=" + productSkuId + "&productSpuId=" + productSpuId
                    + "&businessTypeId=" + Config.businessTypeId;
            ShareUtils.getInstance().shareMiniProgram(Config.sC_TERMINAL, path, "", "", productPictureUrl);
        } else {
            // Any other type, including a missing one, only closes the hosting activity.
            mActivity.finish();
        }

    }
}
