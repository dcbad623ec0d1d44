/* Stand-in for the app's modified EaseUI PreferenceManager (library not usable here, see README): the current user's
 * nickname and avatar, kept for the running app. */
package com.hyphenate.easeui.utils;

public class PreferenceManager {
    private static final PreferenceManager instance = new PreferenceManager();
    private String nick;
    private String avatar;

    public static PreferenceManager getInstance() {
        return instance;
    }

    public String getCurrentUserNick() {
        return nick;
    }

    public void setCurrentUserNick(String nick) {
        this.nick = nick;
    }

    public String getCurrentUserAvatar() {
        return avatar;
    }

    public void setCurrentUserAvatar(String avatar) {
        this.avatar = avatar;
    }
}
