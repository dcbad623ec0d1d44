/* Stand-in for AgentWeb's WebLifeCycle (library not served by any registry here): forwards the screen's lifecycle to the WebView. */
package com.just.agentweb;

public interface WebLifeCycle {
    void onPause();

    void onResume();

    void onDestroy();
}
