/* Stand-in for the Hyphenate chat SDK's EMGroupManager (SDK not usable here, see README): the app has no group chats. */
package com.hyphenate.chat;

public class EMGroupManager {
    /** The local store holds no groups, so there is nothing to load. */
    public void loadAllGroups() {
    }
}
