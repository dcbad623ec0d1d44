/* Stand-in for EaseUI's EaseMessageCallback (library not usable here, see README): an EMCallBack that also reports
 * the message concerned. */
package com.hyphenate.easeui.interfaces;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;

public abstract class EaseMessageCallback implements EMCallBack {
    public abstract void onSuccess(EMMessage message, int progress);

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int code, String error) {
    }
}
