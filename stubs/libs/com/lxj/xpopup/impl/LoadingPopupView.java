/* Stand-in for XPopup's LoadingPopupView (library not served by any registry here): a spinner with a title, reusable across shows. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    public LoadingPopupView(Context context, CharSequence title) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad, pad, pad, pad);
        row.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(title);
        text.setPadding(pad, 0, 0, 0);
        row.addView(text);
        addView(row);
    }
}
