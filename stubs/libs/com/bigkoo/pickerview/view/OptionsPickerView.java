/* Stand-in for Android-PickerView's OptionsPickerView (library not served by any registry here): a list dialog of the
   options; a tap passes the picked index to the listener. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private CharSequence[] items = new CharSequence[0];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<?> options) {
        items = new CharSequence[options.size()];
        for (int i = 0; i < items.length; i++) items[i] = String.valueOf(options.get(i));
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> listener.onOptionsSelect(which, 0, 0, null))
                .show();
    }
}
