/* Stand-in for the Hyphenate chat SDK's EMLog (SDK not usable here, see README): logging through android.util.Log. */
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
