/* Stand-in for AgentWeb's WebCreator (library not served by any registry here): gives the WebView. */
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
