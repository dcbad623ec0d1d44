package com.drarelio.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.drarelio.base.BaseUtilsApplication;

/**
 * Short toasts from any thread (presenters, observers, the web page bridge): each is posted to
 * the main thread.
 */
public class ToastUtils {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        sMainHandler.post(() -> Toast.makeText(BaseUtilsApplication.getContext(), msg, Toast.LENGTH_SHORT).show());
    }
}
