/* Stand-in for Android-PickerView's TimePickerView (library not served by any registry here): shows the date dialog the
   builder made. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;

public class TimePickerView {
    private final Dialog dialog;

    public TimePickerView(Dialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }
}
