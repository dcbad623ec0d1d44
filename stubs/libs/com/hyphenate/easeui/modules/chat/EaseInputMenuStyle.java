/* Stand-in for EaseUI's EaseInputMenuStyle (library not usable here, see README): which input buttons to show. */
package com.hyphenate.easeui.modules.chat;

public enum EaseInputMenuStyle {
    DISABLE_EMOJICON
}
