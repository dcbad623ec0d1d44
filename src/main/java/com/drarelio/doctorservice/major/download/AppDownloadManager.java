package com.drarelio.doctorservice.major.download;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctorservice.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update's APK on a background thread, reports the progress to the listener on the
 * main thread and then offers the install. One instance serves the whole app.
 */
public class AppDownloadManager {

    private static final AppDownloadManager sInstance = new AppDownloadManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnUpdateListener mUpdateListener;
    private volatile boolean mCanceled;
    /**
     * While paused, progress is not passed to the listener. The download itself goes on.
     */
    private volatile boolean mPaused;

    public interface OnUpdateListener {
        /**
         * currentByte == totalByte once the file is complete.
         */
        void update(int currentByte, int totalByte);
    }

    public static AppDownloadManager getInstance() {
        return sInstance;
    }

    public void setUpdateListener(OnUpdateListener listener) {
        mUpdateListener = listener;
    }

    /**
     * @param title       the app name, which names the file
     * @param description the update's hint message, not used here
     */
    public void downloadApk(String apkUrl, String title, String description) {
        mCanceled = false;
        mPaused = false;
        Context context = MyApplication.getContext();
        File apk = new File(context.getCacheDir(), title + ".apk");
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                int total = connection.getContentLength();
                int current = 0;
                long reportTime = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int n; !mCanceled && (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        // at most five progress steps a second
                        if (System.currentTimeMillis() - reportTime > 200) {
                            reportTime = System.currentTimeMillis();
                            report(current, total);
                        }
                    }
                }
                if (mCanceled) {
                    apk.delete();
                    return;
                }
                report(current, current);
                mHandler.post(() -> install(context, apk));
            } catch (IOException e) {
                apk.delete();
                ToastUtils.showToast("下载失败");
            }
        }).start();
    }

    private void report(int currentByte, int totalByte) {
        mHandler.post(() -> {
            if (!mPaused && mUpdateListener != null) {
                mUpdateListener.update(currentByte, totalByte);
            }
        });
    }

    /**
     * Opens the system installer on the APK, through the app's FileProvider.
     */
    private void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public void resume() {
        mPaused = false;
    }

    public void onPause() {
        mPaused = true;
    }

    /**
     * Stops the download and deletes the partial file.
     */
    public void cancel() {
        mCanceled = true;
    }
}
