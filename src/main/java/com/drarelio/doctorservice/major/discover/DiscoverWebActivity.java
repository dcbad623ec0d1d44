/*
 * Opens the article-details web page and hands it the article to show through a JavaScript bridge.
 * actionStart puts the page URL and both ids in the intent, and initView copies the ids into
 * fields. The bridge object registered in androidAndJs returns them as JSON when the page calls
 * webData.
 */
package com.drarelio.doctorservice.major.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.url.WebUrl;
import com.drarelio.doctorservice.major.web.BaseWebViewActivity;
import com.drarelio.doctorservice.major.web.InterFace.AndroidInterface;

/**
 * Article page of the discover tab. The page gets the article id and type from webData.
 */
public class DiscoverWebActivity extends BaseWebViewActivity {

    private String mArticleId;
    private String mArticleType;

    /**
     * The url extra carries the fixed article-details address; the two ids go under the keys that
     * initView reads back.
     */
    public static void actionStart(Context context, String articleId, String articleType) {
        Intent intent = new Intent(context, DiscoverWebActivity.class);
        intent.putExtra("url", WebUrl.ARTICLE_DETAILS);
        intent.putExtra("articleId", articleId);
        intent.putExtra("articleType", articleType);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Read before super.initView(), which registers the bridge that returns them.
        mArticleId = getIntent().getStringExtra("articleId");
        mArticleType = getIntent().getStringExtra("articleType");
        super.initView();
    }

    @Override
    protected void androidAndJs() {
        // Registered under the name "android", so the page calls android.webData().
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new DiscoverInterface(mActivity));
    }

    @Override
    public String getActivityTitle() {
        return "文章详情";
    }

    public class DiscoverInterface extends AndroidInterface {

        public DiscoverInterface(Activity activity) {
            super(activity);
        }

        @JavascriptInterface
        @Override
        public String webData() {
            // Builds, for example, {"articleId":"12","articleType":"1"}; fastjson leaves out a key
            // whose value is null, so a missing extra drops that key.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("articleId", mArticleId);
            jsonObject.put("articleType", mArticleType);
            return jsonObject.toJSONString();
        }
    }
}
