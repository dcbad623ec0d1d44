/* Stand-in for AgentWeb's WebChromeClient (library not served by any registry here): Android's own WebChromeClient. */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
