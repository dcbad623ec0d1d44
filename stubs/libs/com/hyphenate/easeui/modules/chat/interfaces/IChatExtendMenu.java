/* Stand-in for the app's modified EaseUI IChatExtendMenu (library not usable here, see README): the grid of extra
 * actions ("+"); a click on an item reaches EaseChatFragment.onChatExtendMenuItemClick with the item's id. */
package com.hyphenate.easeui.modules.chat.interfaces;

public interface IChatExtendMenu {
    void clear();

    void registerMenuItem(String name, int drawableRes, int itemId);

    void setMenuNumRows(int numRows);
}
