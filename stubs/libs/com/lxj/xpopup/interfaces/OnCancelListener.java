/* Stand-in for XPopup's OnCancelListener (library not served by any registry here): called when the cancel button is tapped. */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
