/* Stand-in for EaseUI's EaseSettingsProvider (library not usable here, see README): notification settings. */
package com.hyphenate.easeui.provider;

import com.hyphenate.chat.EMMessage;

public interface EaseSettingsProvider {
    boolean isMsgNotifyAllowed(EMMessage message);
}
