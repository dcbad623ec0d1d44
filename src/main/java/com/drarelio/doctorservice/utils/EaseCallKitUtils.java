/*
 * Gets a display name for a user id from the EaseIM user provider and falls back to the id itself.
 */
package com.drarelio.doctorservice.utils;

import android.text.TextUtils;

import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;

/**
 * 通话与通知用到的用户信息
 */
public class EaseCallKitUtils {

    /**
     * 用户昵称；没有资料时返回用户ID
     */
    public static String getUserNickName(String userId) {
        EaseUserProfileProvider provider = EaseIM.getInstance().getUserProvider();
        // The result is the id itself when no provider is set, when the provider has no user for
        // the id, or when that user's nickname is empty.
        EaseUser user = provider == null ? null : provider.getUser(userId);
        if (user == null || TextUtils.isEmpty(user.getNickname())) {
            return userId;
        }
        return user.getNickname();
    }
}
