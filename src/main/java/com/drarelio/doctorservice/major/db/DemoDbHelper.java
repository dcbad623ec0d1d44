/*
 * Keeps at most one open Room database at a time, for one IM user: initDb opens it, closeDb closes
 * it, and both lock on the singleton.
 */
package com.drarelio.doctorservice.major.db;

import android.content.Context;

import androidx.room.Room;

/**
 * 本地数据库管理：IM登录成功后按用户打开，登录失败或退出时关闭
 */
public class DemoDbHelper {
    private static DemoDbHelper instance;
    private final Context mContext;
    private String currentUser;
    private AppDatabase mDatabase;

    private DemoDbHelper(Context context) {
        // Stores the application context, so the singleton keeps no caller's activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized DemoDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DemoDbHelper(context);
        }
        return instance;
    }

    /**
     * 打开当前用户的数据库；换了用户先关闭上一个
     */
    public synchronized void initDb(String user) {
        // For example, with "a" open, initDb("b") closes a's file first; initDb("a") again leaves
        // the open database as it is.
        if (currentUser != null && !currentUser.equals(user)) {
            closeDb();
        }
        if (mDatabase == null) {
            currentUser = user;
            // Each user gets a separate file named em_<user>.db.
            mDatabase = Room.databaseBuilder(mContext, AppDatabase.class, "em_" + user + ".db").build();
        }
    }

    public synchronized void closeDb() {
        if (mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
        // Resets the user even when nothing was open, so the next initDb opens for whichever user
        // it gets.
        currentUser = null;
    }
}
