/*
 * Shows check-in details for one plan item and closes when the page reports back. The plan item
 * string from the launcher reaches the page unchanged through webData. Unlike the sibling screens,
 * it is not wrapped in a JSON object, so the page gets exactly what the caller passed, or null.
 */
package com.drarelio.doctorservice.major.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.drarelio.doctorservice.base.url.WebUrl;
import com.drarelio.doctorservice.major.web.InterFace.AndroidInterface;

public class PunchWebActivity extends BaseWebViewActivity{

    private String planItem;

    public static void actionStart(Context context,String planItem) {
        Intent intent = new Intent(context, PunchWebActivity.class);
        intent.putExtra("url", WebUrl.PUNCH_DETAILS);
        intent.putExtra("planItem", planItem);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Read before super.initView so the value is set before the page load starts and the
        // bridge is registered.
        planItem =  getIntent().getStringExtra("planItem");
        super.initView();
    }

    @Override
    protected void androidAndJs() {
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AssessInterface(mActivity));
    }

    @Override
    public String getActivityTitle() {
        return "打卡详情";
    }

    public class AssessInterface extends AndroidInterface {

        public AssessInterface(Activity activity) {
            super(activity);
        }

        @JavascriptInterface
        @Override
        public String webData() {
            return planItem;
        }


        @JavascriptInterface
        @Override
        public void webCallBack(String data) {
            // Any non-empty data closes the screen without being read; null or "" is ignored.
            if(TextUtils.isEmpty(data)){
                return;
            }
            PunchWebActivity.this.finish();
        }
    }
}
