/* Stand-in for EaseUI's EaseSmileUtils (library not usable here, see README): the chat has no emoji panel
 * (DISABLE_EMOJICON), so text is shown as typed. */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}
