/* Stand-in for EaseUI's EaseCommonUtils (library not usable here, see README). */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.util.TypedValue;

import com.hyphenate.chat.EMMessage;

public class EaseCommonUtils {
    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** Messages here carry no "do not notify" flag, so none is silent. */
    public static boolean isSilentMessage(EMMessage message) {
        return false;
    }
}
