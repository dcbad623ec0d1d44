package com.drarelio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.SystemClock;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.drarelio.base.BaseUtilsApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers: versions, units, dates, phone numbers, calls and the keyboard.
 */
public class Utils {

    /**
     * Clicks closer together than this are dropped by isFastClick.
     */
    private static final long CLICK_INTERVAL = 500;

    private static long sLastClickTime;

    /**
     * Compares dotted version numbers part by part (a missing part counts as 0): above 0 when
     * the server's version is newer, 0 when equal, below 0 when older.
     */
    public static int VersionComparison(String serverVersion, String localVersion) {
        String[] server = serverVersion.split("\\.");
        String[] local = localVersion.split("\\.");
        for (int i = 0; i < Math.max(server.length, local.length); i++) {
            int s = i < server.length ? Integer.parseInt(server[i].trim()) : 0;
            int l = i < local.length ? Integer.parseInt(local[i].trim()) : 0;
            if (s != l) {
                return Integer.compare(s, l);
            }
        }
        return 0;
    }

    /**
     * versionName of the installed app, "" when it cannot be read.
     */
    public static String getVersionName() {
        Context context = BaseUtilsApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Height of the system navigation bar, 0 when the system has none.
     */
    public static int getNavHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * The day as yyyy-MM-dd.
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * True when the click may be handled, false for a repeat within CLICK_INTERVAL.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < CLICK_INTERVAL) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }

    /**
     * A whole number without its ".0" ("36.0" → "36"); anything else as it is.
     */
    public static String isInteger(String number) {
        return number != null && number.matches("-?\\d+\\.0+") ? number.substring(0, number.indexOf('.')) : number;
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * Focuses the field and opens the keyboard once the field is on screen.
     */
    public static void showInput(Activity activity, EditText editText) {
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.post(() -> manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT));
    }
}
