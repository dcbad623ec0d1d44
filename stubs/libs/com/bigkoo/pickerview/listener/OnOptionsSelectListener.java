/* Stand-in for Android-PickerView's OnOptionsSelectListener (library not served by any registry here): gets the picked
   option's index (a single column, so options2 and options3 are 0). */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
