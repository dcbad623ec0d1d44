/* Stand-in for EaseUI's EaseUserProfileProvider (library not usable here, see README): names and avatars of chat users. */
package com.hyphenate.easeui.provider;

import com.hyphenate.easeui.domain.EaseUser;

public interface EaseUserProfileProvider {
    EaseUser getUser(String userId);
}
