/* Stand-in for KLog (library not served by any registry here): logs through android.util.Log under the tag "KLog" while
   logging is on (init(false) turns it off). */
package com.socks.library;

import android.util.Log;

public final class KLog {
    private static boolean showLog = true;

    public static void init(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static void d(Object msg) {
        if (showLog) Log.d("KLog", String.valueOf(msg));
    }

    public static void e(Object msg) {
        if (showLog) Log.e("KLog", String.valueOf(msg));
    }
}
