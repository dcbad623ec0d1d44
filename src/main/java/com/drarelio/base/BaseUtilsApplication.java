package com.drarelio.base;

import android.app.Application;
import android.content.Context;

/**
 * Base application of the base module: keeps the application context for the utils (Glide loads,
 * preferences, toasts). The app's own application extends it and must call super.onCreate().
 */
public class BaseUtilsApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
