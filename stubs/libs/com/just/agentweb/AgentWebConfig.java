/* Stand-in for AgentWeb's AgentWebConfig (library not served by any registry here): the WebView disk cache and the cache folders. */
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public class AgentWebConfig {

    public static void clearDiskCache(Context context) {
        new WebView(context).clearCache(true);
    }

    public static String getCachePath(Context context) {
        return context.getCacheDir() + "/agentweb-cache";
    }

    public static String getExternalCachePath(Context context) {
        return context.getExternalCacheDir() + "/agentweb-cache";
    }
}
