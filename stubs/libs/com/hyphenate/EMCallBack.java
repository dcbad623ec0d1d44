/* Stand-in for the Hyphenate chat SDK's EMCallBack (SDK not usable here, see README): result callback of login/logout. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
