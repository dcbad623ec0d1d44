/* Stand-in for XPopup's XPopup (library not served by any registry here): its Builder hands the popup the back/outside/shadow
   options and builds the confirm popup and the image viewer from Android's own widgets; the popup shows itself in a Dialog. */
package com.lxj.xpopup;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * The Builder only keeps the back, outside-touch and shadow flags, and asCustom copies them into
 * the popup it is given; asLoading, asConfirm and asImageViewer all pass through asCustom, and
 * none of them shows the popup, so the caller must still call show().
 */
public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;
        private boolean hasShadowBg = true;

        public Builder(Context context) {
            this.context = context;
        }

        // Dragging, keyboard lifting, light navigation bar and destroy-on-dismiss have no counterpart on a plain Dialog.
        public Builder moveUpToKeyboard(boolean moveUp) {
            return this;
        }

        public Builder enableDrag(boolean enable) {
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        public Builder isLightNavigationBar(boolean light) {
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder hasShadowBg(boolean shadow) {
            hasShadowBg = shadow;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.dismissOnBackPressed = dismissOnBackPressed;
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            popup.hasShadowBg = hasShadowBg;
            return popup;
        }

        public LoadingPopupView asLoading(CharSequence title) {
            return (LoadingPopupView) asCustom(new LoadingPopupView(context, title));
        }

        /** Title, content, then a row with the cancel button (hidden when isHideCancel) and the confirm button. */
        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText, CharSequence confirmBtnText,
                                       OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel) {
            BasePopupView popup = new CenterPopupView(context);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(pad, pad, pad, pad);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(17);
            TextView contentView = new TextView(context);
            contentView.setText(content);
            contentView.setPadding(0, pad, 0, pad);
            LinearLayout buttons = new LinearLayout(context);
            Button cancel = new Button(context);
            cancel.setText(cancelBtnText);
            cancel.setVisibility(isHideCancel ? BasePopupView.GONE : BasePopupView.VISIBLE);
            cancel.setOnClickListener(v -> {
                popup.dismiss();
                if (cancelListener != null) cancelListener.onCancel();
            });
            Button confirm = new Button(context);
            confirm.setText(confirmBtnText);
            confirm.setOnClickListener(v -> {
                popup.dismiss();
                if (confirmListener != null) confirmListener.onConfirm();
            });
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            box.addView(titleView);
            box.addView(contentView);
            box.addView(buttons);
            popup.addView(box);
            return asCustom(popup);
        }

        /** Shows the image at url (loaded by loader) in the popup; a tap on it closes the viewer. */
        public BasePopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader loader) {
            // srcView is ignored in this stub, while XPopup's image viewer uses it as the view the
            // picture opens from and returns to.
            BasePopupView popup = new CenterPopupView(context);
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setOnClickListener(v -> popup.dismiss());
            loader.loadImage(url, image);
            popup.addView(image);
            return asCustom(popup);
        }
    }
}
