/* Stand-in for the app's modified EaseUI IChatPrimaryMenu (library not usable here, see README): the input row. */
package com.hyphenate.easeui.modules.chat.interfaces;

import android.view.View;
import android.widget.EditText;

import com.hyphenate.easeui.modules.chat.EaseInputMenuStyle;

public interface IChatPrimaryMenu {
    void setMenuShowType(EaseInputMenuStyle style);

    EditText getEditText();

    View getSendButton();
}
