/*
 * Sets up the Hyphenate IM UI kit and keeps an IM login across app launches. init registers the
 * user provider, the message rows and a message listener. It then logs back in with the user saved
 * under KEY_AUTO_LOGIN_USER, unless the SDK already reports an earlier login; on success it opens
 * that user's local database and loads conversations. setAutoLogin writes or clears the saved
 * user, and logout clears it, closes the database and then logs out of the SDK, all through one
 * eagerly created instance.
 */
package com.drarelio.doctorservice.hx;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.interfaces.EaseMessageCallback;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.drarelio.doctorservice.MyApplication;
import com.drarelio.doctorservice.hx.delegate.ChatRecommendAdapterDelegate;
import com.drarelio.doctorservice.hx.delegate.ChatVideoCallAdapterDelegate;
import com.drarelio.doctorservice.hx.delegate.ChatVoiceCallAdapterDelegate;
import com.drarelio.doctorservice.hx.delegate.EaseImageAdapterDelegate;
import com.drarelio.doctorservice.hx.delegate.EaseTextAdapterDelegate;
import com.drarelio.doctorservice.hx.delegate.EaseVoiceAdapterDelegate;
import com.drarelio.doctorservice.hx.delegate.FinishInquiryAdapterDelegate;
import com.drarelio.doctorservice.hx.delegate.HousekeeperRecommendAdapterDelegate;
import com.drarelio.doctorservice.hx.delegate.ProductAdapterDelegate;
import com.drarelio.doctorservice.hx.delegate.RegistrationAdapterDelegate;
import com.drarelio.doctorservice.major.db.DemoDbHelper;
import com.drarelio.doctorservice.utils.EaseCallKitNotifier;

/**
 * 环信IM初始化与登录状态管理
 */
public class DemoHelper {
    private static final String SP_NAME = "demo_helper";
    /**
     * 自动登录的IM用户；为空表示不自动登录
     */
    private static final String KEY_AUTO_LOGIN_USER = "auto_login_user";
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final DemoHelper instance = new DemoHelper();
    private final DemoModel model = new DemoModel();
    /**
     * 收到消息时的通知栏提醒（仅应用在后台时）
     */
    private EaseCallKitNotifier notifier;
    /**
     * Reads the notifier field on each delivery, so it uses whichever notifier the latest init
     * created; init assigns that field before it adds this listener.
     */
    private final EMMessageListener messageListener = messages -> notifier.notify(messages);

    public static DemoHelper getInstance() {
        return instance;
    }

    /**
     * 设置用户资料、通知设置、消息行和消息提醒（可重复调用，消息行按类只注册一次）；
     * 上次登录过且未退出的用户恢复IM登录
     */
    public void init(Context context) {
        EaseIM.getInstance()
                .setUserProvider(userId -> {
                    EaseUser user = new EaseUser(userId);
                    // Only the logged-in IM user gets a nickname and avatar, taken from the UI
                    // kit's preferences; any other id comes back as a bare EaseUser holding just
                    // the id.
                    if (TextUtils.equals(userId, getCurrentUser())) {
                        user.setNickname(PreferenceManager.getInstance().getCurrentUserNick());
                        user.setAvatar(PreferenceManager.getInstance().getCurrentUserAvatar());
                    }
                    return user;
                })
                .setSettingsProvider(message -> true)
                .addMessageDelegate(new EaseTextAdapterDelegate())
                .addMessageDelegate(new EaseImageAdapterDelegate())
                .addMessageDelegate(new EaseVoiceAdapterDelegate())
                .addMessageDelegate(new ChatVideoCallAdapterDelegate())
                .addMessageDelegate(new ChatVoiceCallAdapterDelegate())
                .addMessageDelegate(new ProductAdapterDelegate())
                .addMessageDelegate(new ChatRecommendAdapterDelegate())
                .addMessageDelegate(new HousekeeperRecommendAdapterDelegate())
                .addMessageDelegate(new RegistrationAdapterDelegate())
                .addMessageDelegate(new FinishInquiryAdapterDelegate());
        notifier = new EaseCallKitNotifier(context);
        getEMClient().chatManager().addMessageListener(messageListener);

        String user = prefs().getString(KEY_AUTO_LOGIN_USER, null);
        // An empty or absent saved user means auto-login is off; when the SDK already reports a
        // login, no second login is made here.
        if (!TextUtils.isEmpty(user) && !getEMClient().isLoggedInBefore()) {
            getEMClient().login(user, null, new EMCallBack() {
                @Override
                public void onSuccess() {
                    // Opens the per-user database for the id that just logged in, then loads that
                    // user's stored conversations into memory.
                    DemoDbHelper.getInstance(context).initDb(user);
                    getEMClient().chatManager().loadAllConversations();
                }

                @Override
                public void onError(int code, String error) {
                }
            });
        }
    }

    /**
     * 退出IM登录，不再自动登录，关闭本地数据库
     */
    public void logout(boolean unbindToken, EaseMessageCallback callback) {
        // The saved user is cleared first, so even if the SDK logout fails the next launch will
        // not log back in.
        setAutoLogin(false);
        // Closes the current user's database before the SDK logout; init reopens it only after a
        // later successful login.
        DemoDbHelper.getInstance(MyApplication.getContext()).closeDb();
        getEMClient().logout(unbindToken, callback);
    }

    /**
     * 记住当前IM用户，下次启动应用时自动登录
     */
    public void setAutoLogin(boolean autoLogin) {
        // With true it stores the SDK's current user, so call it after a login has succeeded; a
        // null current user stores null. Per SharedPreferences, putString with null removes the
        // key, so init then reads null and skips login.
        prefs().edit().putString(KEY_AUTO_LOGIN_USER, autoLogin ? getCurrentUser() : null).apply();
    }

    public EMClient getEMClient() {
        return EMClient.getInstance();
    }

    public String getCurrentUser() {
        return getEMClient().getCurrentUser();
    }

    public DemoModel getModel() {
        return model;
    }

    /**
     * Fetched from the application context on each call, so init, setAutoLogin and logout all use
     * the same preferences file.
     */
    private SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * IM设置
     */
    public static class DemoModel {
        /**
         * 聊天记录不从IM服务器漫游：打开会话时由本应用服务器导入（ChatActivity）
         */
        public boolean isMsgRoaming() {
            return false;
        }
    }
}
