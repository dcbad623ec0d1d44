/* Stand-in for XPopup's OnConfirmListener (library not served by any registry here): called when the confirm button is tapped. */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
