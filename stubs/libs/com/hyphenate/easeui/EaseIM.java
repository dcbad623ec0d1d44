/* Stand-in for EaseUI's EaseIM (library not usable here, see README): holds the user and settings providers and the
 * registered message adapter delegates, which every chat message list uses to pick a row for each message. */
package com.hyphenate.easeui;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.provider.EaseSettingsProvider;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EaseIM {
    private static final EaseIM instance = new EaseIM();
    private final List<EaseMessageAdapterDelegate<EMMessage, ?>> delegates = new CopyOnWriteArrayList<>();
    private EaseUserProfileProvider userProvider;
    private EaseSettingsProvider settingsProvider = message -> true;

    public static EaseIM getInstance() {
        return instance;
    }

    public EaseUserProfileProvider getUserProvider() {
        return userProvider;
    }

    public EaseIM setUserProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
        return this;
    }

    /** By default every message may raise a notification. */
    public EaseSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public EaseIM setSettingsProvider(EaseSettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
        return this;
    }

    /** The first registered delegate whose isForViewType accepts a message shows it. */
    public EaseIM addMessageDelegate(EaseMessageAdapterDelegate<EMMessage, ?> delegate) {
        for (EaseMessageAdapterDelegate<EMMessage, ?> known : delegates) {
            if (known.getClass() == delegate.getClass()) return this; // each row type once, however often init runs
        }
        delegates.add(delegate);
        return this;
    }

    public List<EaseMessageAdapterDelegate<EMMessage, ?>> getMessageDelegates() {
        return delegates;
    }
}
