/* Stand-in for EaseCallKit's EaseCallType (library not usable here, see README): the kind of a one-to-one call. */
package com.hyphenate.easecallkit.base;

public enum EaseCallType {
    SINGLE_VOICE_CALL,
    SINGLE_VIDEO_CALL
}
