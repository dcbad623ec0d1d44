/* Stand-in for XPopup's BasePopupView (library not served by any registry here): a FrameLayout that, on its first show(),
   inflates getImplLayoutId() into itself, calls onCreate() and puts itself in a Dialog; show()/dismiss() open and close it. */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    int gravity = Gravity.CENTER;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The popup's own layout, or 0 when its views are added in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout is inflated and before the popup is first shown. */
    protected void onCreate() {
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            dialog.setContentView(this);
            onCreate();
            dialog.setCancelable(dismissOnBackPressed);
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
            Window window = dialog.getWindow();
            if (!hasShadowBg) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            if (gravity == Gravity.BOTTOM) window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            window.setGravity(gravity);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
