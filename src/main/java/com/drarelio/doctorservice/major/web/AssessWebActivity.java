/*
 * Opens a web assessment page for one work item and patient, and hands the page those identifiers
 * when it asks. actionStart puts the ids, the step and a fixed page address into the Intent with
 * caching off. initView copies them into fields before the base setup loads the page. The page
 * then calls webData on the object registered as "android" and gets them back as one JSON string.
 */
package com.drarelio.doctorservice.major.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.base.url.WebUrl;
import com.drarelio.doctorservice.major.web.InterFace.AndroidInterface;

public class AssessWebActivity  extends BaseWebViewActivity{

    private String workId;
    private String mPatientId;
    private int mStep;

    public static void actionStart(Context context,String workId,String patientId,int step){
        Intent intent = new Intent(context, AssessWebActivity.class);
        intent.putExtra("url", WebUrl.ASSESS);
        intent.putExtra("workId",workId);
        intent.putExtra("patientId",patientId);
        intent.putExtra("step",step);
        // Passing false makes the base screen load without the WebView cache and delete its cache
        // folders when it is destroyed.
        intent.putExtra("isCache",false);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        workId = getIntent().getStringExtra("workId");
        mPatientId = getIntent().getStringExtra("patientId");
        // The step is 0 when the launcher left it out.
        mStep = getIntent().getIntExtra("step",0);
        super.initView();
    }

    @Override
    protected void androidAndJs() {
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android",new AssessInterface(mActivity));
    }

    @Override
    public String getActivityTitle() {
        return "评估";
    }

    public class AssessInterface extends AndroidInterface{

        public AssessInterface(Activity activity) {
            super(activity);
        }

        @JavascriptInterface
        @Override
        public String webData() {
            // The page reads these exact key names. By default fastjson leaves out any key whose
            // value is null, so a missing id is absent from the output rather than sent as null.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("businessTypeId", Config.businessTypeId);
            jsonObject.put("systemId", Config.sSystemId);
            jsonObject.put("workId",workId);
            jsonObject.put("patientId",mPatientId);
            jsonObject.put("step",mStep);
            jsonObject.put("userId", Constants.sUserId);
            return jsonObject.toJSONString();
        }
    }
}
