/*
 * Wraps one named preferences file opened in private mode through the application's stored
 * context, so init needs BaseUtilsApplication.onCreate to have run. Each put writes with apply:
 * the value is readable at once, and the disk write happens in the background.
 */
package com.drarelio.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarelio.base.BaseUtilsApplication;

/**
 * Access to one named preferences file of the app.
 */
public class SPUtils {

    private final SharedPreferences mSp;

    private SPUtils(String spName) {
        mSp = BaseUtilsApplication.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils init(String spName) {
        return new SPUtils(spName);
    }

    /**
     * The stored text, or "" when there is none.
     */
    public String getString(String key) {
        return mSp.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as false.
     */
    public boolean getBoolean(String key) {
        return mSp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        mSp.edit().clear().apply();
    }
}
