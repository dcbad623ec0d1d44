package com.drarelio.doctorservice;

import android.text.TextUtils;

import com.drarelio.base.BaseUtilsApplication;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.doctorservice.base.BuildConfig;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.hx.DemoHelper;
import com.drarelio.doctorservice.utils.SPKey;
import com.socks.library.KLog;

import timber.log.Timber;

/**
 * The application. getContext() is inherited from BaseUtilsApplication. The addresses are read
 * from the settings values before any screen or presenter exists, because RetrofitHelper and
 * WebUrl build on them.
 */
public class MyApplication extends BaseUtilsApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Constants.sBaseUrl = getString(R.string.base_url);
        Constants.sWebServerUrl = getString(R.string.web_server_url);
        Constants.sWebUrl = getString(R.string.web_url);

        KLog.init(BuildConfig.LOG_DEBUG);
        // Timber's trees are process-wide: one is planted however often the application is created.
        if (BuildConfig.LOG_DEBUG && Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        // A user who is still logged in goes from the splash screen straight to the main screen,
        // without the login that would set up the chat.
        if (!TextUtils.isEmpty(SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_KEY_NAME))) {
            DemoHelper.getInstance().init(this);
        }
    }
}
