/* Stand-in for AgentWeb's WebViewClient (library not served by any registry here): Android's own WebViewClient. */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
