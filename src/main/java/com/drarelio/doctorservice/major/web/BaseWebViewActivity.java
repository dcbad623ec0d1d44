/*
 * Hosts one web page in an AgentWeb-managed WebView and is the base for screens that hand data to
 * their pages. Launch extras give the address, an optional title and a cache flag. initView builds
 * the WebView inside ll_layout, loads the address, runs the page's appBackUrl function and then
 * calls androidAndJs, which subclasses override to register their own "android" bridge object. The
 * Chrome client drives the progress bar and the header title. Back presses walk the page history
 * before the screen closes, and the WebView is paused, resumed and destroyed along with the
 * screen.
 */
package com.drarelio.doctorservice.major.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.major.web.InterFace.AndroidInterface;
import com.socks.library.KLog;

import java.io.File;

public class BaseWebViewActivity extends BaseActivity {

    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Stays null when initView returns early, which is why the back, key and lifecycle handlers
     * check it before use.
     */
    protected AgentWeb mAgentWeb;
    protected String mUrl;
    protected String mTitle;

    /**
     * Comes from the "isCache" extra and defaults to true, so caching and the cache folders are
     * kept unless the launcher passes false.
     */
    private boolean isCache;

    private String TAG = "BaseWebViewActivity";

    /**
     * @param context 上下文
     * @param url     需要加载的url
     * @param title   标题
     */
    public static void actionStart(Context context, String url, String title) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public String getActivityTitle() {
        return mTitle;
    }

    @Override
    public void onError(String error) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_base_web;
    }

    @Override
    public void initView() {
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        isCache = getIntent().getBooleanExtra("isCache", true);
        // With no address, a toast is shown and setup stops. No WebView is created and no bridge
        // object is registered.
        if (TextUtils.isEmpty(mUrl)) {
            ToastUtils.showToast("url为空");
            return;
        }
        // A title extra shows the header at once; without one, the header waits for a page title
        // from onReceivedTitle.
        if (!TextUtils.isEmpty(mTitle)) {
            mRaTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mTitle);
        }
        KLog.d("url=" + mUrl);

        // Wires in the progress, navigation and permission callbacks defined below and a custom
        // error layout for failed main-frame loads. The user is asked before a link opens another
        // app, and go starts loading mUrl straight away.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(llLayout, new LinearLayout.LayoutParams(-1, -1))// -1,-1表示大小ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                .useDefaultIndicator(0, 0)// 使用默认进度条
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setPermissionInterceptor(mPermissionInterceptor) //权限拦截
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1) //自定义错误页面
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {

                    }

                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        IAgentWebSettings iAgentWebSettings = super.toSetting(webView);
                        if (!isCache) {
                            iAgentWebSettings.getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        }
                        return iAgentWebSettings;
                    }
                })
                .createAgentWeb()//创建AgentWeb
                .ready()//     设置 WebSettings。
                .go(mUrl);     //WebView载入该url地址的页面并显示。


        // From API 22 upward, HTTPS pages may load some HTTP content in compatibility mode. This
        // setting is applied after go has started the load.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mAgentWeb.getAgentWebSettings().getWebSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (mAgentWeb != null) {
            // Runs the page's appBackUrl function once, right after the load begins, and only logs
            // the value it returns.
            mAgentWeb.getWebCreator().getWebView().evaluateJavascript("javascript:appBackUrl()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.e(TAG, value);
                }
            });
        }

        // Called last, after the load has begun. Overrides use mAgentWeb without a null check,
        // which holds only because of the early return above.
        androidAndJs();
    }

    protected void androidAndJs(){
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mActivity));
    }

    @Override
    protected void leftFinish() {
        if (mAgentWeb != null) {
            if (!mAgentWeb.back()) {
                finish();
            }
        } else {
            finish();
        }
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Each report shows and advances the bar. For example, 40 leaves it visible at 40, and
            // 100 hides it until the next load reports again.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            setTitle(title);
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * Returns false for every request, so no permission request from the page is blocked here.
     */
    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {

        /**
         * @return 返回 true 表示拦截
         */
        @Override
        public boolean intercept(String url, String[] permissions, String action) {

            return false;
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding, so such pages do not
            // show.
            handler.cancel();
        }
    };

    @Override
    protected void onPause() {
        // The WebView is paused before the activity's own onPause runs, and resumed before its
        // onResume.
        if (mAgentWeb!= null) mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb!= null) mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets each key first, such as back while the page has history; keys it does not
        // handle fall through to the activity.
        if (mAgentWeb!= null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setTitle(String title) {
        // Ignores an empty title or a missing header view; otherwise it shows the header with the
        // text.
        if (mTvTitle == null || TextUtils.isEmpty(title)) {
            return;
        }
        mRaTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every screen destroys its WebView here. Only non-cached screens also wipe the AgentWeb
        // disk cache and both cache directories; cached screens keep them for the next open.
        if (mAgentWeb!= null) mAgentWeb.getWebLifeCycle().onDestroy();
        if (!isCache) {
            AgentWebConfig.clearDiskCache(this);
            String path = AgentWebConfig.getExternalCachePath(this);     // 外部缓存地址
            if(!TextUtils.isEmpty(path)){
                deleteFile(new File(path));
            }

            path = AgentWebConfig.getCachePath(this);                                                    // 内部缓存地址
            if(!TextUtils.isEmpty(path)){
                deleteFile(new File(path));
            }
        }
    }

    /**
     * Deletes a file, or a folder tree from the bottom up: contents first, then the folder itself,
     * because File.delete removes only empty folders. Paths that do not exist are only logged, and
     * delete results are not checked.
     */
    public void deleteFile(File file) {
        Log.i(TAG, "delete file path=" + file.getAbsolutePath());
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            Log.e(TAG, "delete file no exists " + file.getAbsolutePath());
        }
    }
}
