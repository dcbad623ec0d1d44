/* Stand-in for EaseUI's EaseTitleBar (library not usable here, see README): the app draws its own title bar and only
 * implements these listener interfaces. */
package com.hyphenate.easeui.widget;

import android.view.View;

public final class EaseTitleBar {
    public interface OnBackPressListener {
        void onBackPress(View view);
    }

    public interface OnRightClickListener {
        void onRightClick(View view);
    }
}
