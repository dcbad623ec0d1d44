/*
 * Opens the clinic appointment page for one customer. When the page sends back a chat message and
 * its target, the screen stores that message through ChatModel and closes. webData gives the page
 * the customer id and the signed-in user id as JSON, and webCallBack is the return path from the
 * page.
 */
package com.drarelio.doctorservice.major.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.base.url.WebUrl;
import com.drarelio.doctorservice.major.msg.chat.ChatModel;
import com.drarelio.doctorservice.major.web.InterFace.AndroidInterface;
import com.socks.library.KLog;

public class RegistrationWebActivity extends BaseWebViewActivity {

    private String customerId;

    public static void actionStart(Context context, String customerId) {
        Intent intent = new Intent(context, RegistrationWebActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("url", WebUrl.CLINIC);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Read before super.initView so the id is already set when the page load starts.
        customerId = getIntent().getStringExtra("customerId");
        super.initView();
    }

    @Override
    protected void androidAndJs() {
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AssessInterface(mActivity));
    }

    @Override
    public String getActivityTitle() {
        return "预约挂号";
    }

    public class AssessInterface extends AndroidInterface {

        public AssessInterface(Activity activity) {
            super(activity);
        }

        @JavascriptInterface
        @Override
        public String webData() {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customerId", customerId);
            jsonObject.put("userId",Constants.sUserId);
            return jsonObject.toJSONString();
        }


        @JavascriptInterface
        @Override
        public void webCallBack(String data) {
            // Null or empty data is ignored and the page stays open.
            if(TextUtils.isEmpty(data)){
                return;
            }
            KLog.d(data);
            // The payload is parsed twice, because the outer object's "data" field holds the inner
            // JSON. For example, {"data":"{\"message\":\"hi\",\"target\":\"t1\"}"} gives message
            // "hi" and target "t1".
            JSONObject jsonObject = JSONObject.parseObject(JSONObject.parseObject(data).getString("data"));
            String message = jsonObject.getString("message");
            String target =jsonObject.getString("target");
            // The message is saved and the screen closed only when both values are non-empty;
            // otherwise nothing is stored and the page stays open.
            if(!TextUtils.isEmpty(message) && !TextUtils.isEmpty(target)){
                ChatModel chatModel =new  ChatModel();
                chatModel.saveLocalData(message,target);
                RegistrationWebActivity.this.finish();
            }
        }
    }
}
