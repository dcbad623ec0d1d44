/* Stand-in for the Hyphenate chat SDK's EMClient (SDK not usable here, see README): there is no IM server, so login
 * accepts the user the app gives and the chat data is the local in-memory store of EMChatManager. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public void login(String userName, String password, EMCallBack callback) {
        currentUser = userName;
        callback.onSuccess();
    }

    /** Tests set this to make logout fail with this error, as the chat server may answer. */
    public static volatile String sLogoutError;

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            if (sLogoutError != null) callback.onError(1, sLogoutError);
            else callback.onSuccess();
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
