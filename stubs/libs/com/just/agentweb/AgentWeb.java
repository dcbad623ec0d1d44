/* Stand-in for AgentWeb's AgentWeb and its builder chain (library not served by any registry here): an android.webkit.WebView
   put in the given parent with the given clients, its settings applied by ready() and the URL loaded by go(). The AgentWeb
   object is also its own WebCreator, JsInterfaceHolder and WebLifeCycle. */
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AgentWeb implements WebCreator, JsInterfaceHolder, WebLifeCycle {

    public enum SecurityType { STRICT_CHECK }

    private final ViewGroup parent;
    private final WebView webView;
    private final AbsAgentWebSettings settings;

    private AgentWeb(AgentBuilder builder) {
        parent = builder.parent;
        settings = builder.settings;
        webView = new WebView(builder.activity);
        if (builder.chromeClient != null) webView.setWebChromeClient(builder.chromeClient);
        if (builder.viewClient != null) webView.setWebViewClient(builder.viewClient);
        parent.addView(webView, builder.layoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Applies the settings to the WebView. */
    public AgentWeb ready() {
        settings.toSetting(webView);
        settings.bindAgentWebSupport(this);
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    public WebCreator getWebCreator() {
        return this;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    @Override
    public void onPause() {
        webView.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    @Override
    public void onDestroy() {
        parent.removeView(webView);
        webView.destroy();
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebChromeClient chromeClient;
        private WebViewClient viewClient;
        private AbsAgentWebSettings settings;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            viewClient = client;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        // The indicator, permission interceptor, error page, security check and other-app prompt are not rebuilt: the
        // caller shows its own progress bar, and a plain WebView keeps its default handling for the rest.
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            return this;
        }

        public AgentBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
