/* Stand-in for EaseUI's EaseMessageListItemStyle (library not usable here, see README): how message rows look; the
 * chat message list fills it and its rows read it (0 = row default). */
package com.hyphenate.easeui.model.styles;

public class EaseMessageListItemStyle {
    /** 1 = round avatars. */
    public int avatarShapeType;
    /** In pixels. */
    public int textSize;
    public int textColor;
}
