/*
 * Shows a handbook page for one item and closes when the page signals it is done. The item id is
 * read before the base setup loads the page, and webData returns it to the page as {"itemId": ...}
 * through the object registered as "android". Caching keeps the base default because no "isCache"
 * extra is sent.
 */
package com.drarelio.doctorservice.major.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.url.WebUrl;
import com.drarelio.doctorservice.major.web.InterFace.AndroidInterface;

public class LookHandbookWebActivity extends BaseWebViewActivity{

    private String mItemId;

    public static void actionStart(Context context,String itemId) {
        Intent intent = new Intent(context, LookHandbookWebActivity.class);
        intent.putExtra("url", WebUrl.LOOK_HAND_BOOK);
        intent.putExtra("itemId",itemId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Read before super.initView so the id is already set when the page load starts.
        mItemId = getIntent().getStringExtra("itemId");
        super.initView();
    }

    @Override
    protected void androidAndJs() {
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AssessInterface(mActivity));
    }

    @Override
    public String getActivityTitle() {
        return "查看手册";
    }

    public class AssessInterface extends AndroidInterface {

        public AssessInterface(Activity activity) {
            super(activity);
        }

        @JavascriptInterface
        @Override
        public String webData() {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("itemId",mItemId);
            return jsonObject.toJSONString();
        }

        @JavascriptInterface
        @Override
        public void webCallBack(String data) {
            // Any non-empty string closes the screen without its contents being read, while null
            // or "" keeps the page open.
            if(TextUtils.isEmpty(data)){
                return;
            }
            LookHandbookWebActivity.this.finish();
        }
    }
}
