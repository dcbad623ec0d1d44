/*
 * Posts status-bar notifications for chat messages and for plain or call-style content, but only
 * while the app is not in the foreground. Every notification uses the same id, so each new one
 * replaces the last one shown. The synchronized notify overloads share two counters,
 * notificationNum and fromUsers. The message overloads increase them, and reset() clears them and
 * cancels the visible notification. Message notifications go through handleMessage, which builds
 * the text from the message body and opens MsgActivity when tapped. On systems before Android O it
 * also plays the default notification sound, at most once per second.
 */
package com.drarelio.doctorservice.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.EasyUtils;
import com.drarelio.base.utils.ImChatMsgType;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctorservice.MyApplication;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.major.msg.MsgActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class EaseCallKitNotifier {

    private static final String TAG = "EaseCallKitNotifier";
    /**
     * Vibration timings in milliseconds: wait 0, vibrate 180, pause 80, vibrate 120. They are set
     * on the channel, so they only take effect on Android O and later.
     */
    protected static final long[] VIBRATION_PATTERN = new long[]{0, 180, 80, 120};
    /**
     * The same id is used to create the channel and by every builder, so the two must match or
     * notifications on Android O and later have no valid channel.
     */
    protected static final String CHANNEL_ID = "call_kit_notification";
    /**
     * First %s is the number of distinct senders and the second the number of messages, e.g. 2
     * senders and 5 messages give the Chinese form of "2 contacts sent 5 messages".
     */
    protected static final String MSG_CH = "%s个联系人发来%s条消息";
    protected static final String MSG_ENG = "%s contacts sent %s messages";
    /**
     * Serves as the notification id and as the request code of every PendingIntent, so a new post
     * replaces the visible notification, and FLAG_UPDATE_CURRENT rewrites the earlier intent's
     * extras.
     */
    protected static int NOTIFY_ID = 0x155;
    protected Context appContext;
    protected EaseNotificationInfoProvider notificationInfoProvider;
    protected NotificationManager notificationManager = null;
    /**
     * Sender ids since the last reset; a repeat sender adds nothing, so its size counts contacts
     * while notificationNum counts messages.
     */
    protected HashSet<String> fromUsers = new HashSet<>();
    protected int notificationNum = 0;
    /**
     * Created on the first tone and reused afterwards.
     */
    protected Ringtone ringtone = null;
    /**
     * Time in milliseconds of the last sound attempt that passed the throttle; it starts at 0, so
     * the first attempt always passes.
     */
    protected long lastNotifyTime;
    protected AudioManager audioManager;
    protected Vibrator vibrator;
    protected String packageName;
    protected String msg;
    /**
     * showType of the last JSON message body, kept between calls.
     */
    private String mShowType;

    public EaseCallKitNotifier(Context context) {
        appContext = context.getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O on, so on older systems nothing is
        // registered here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "hyphenate chatuidemo message default channel.", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setVibrationPattern(VIBRATION_PATTERN);
            notificationManager.createNotificationChannel(channel);
        }

        packageName = appContext.getApplicationInfo().packageName;
        // Only the "zh" language code picks the Chinese template, and every other locale gets
        // English. The locale is read once here, so a later change is not picked up.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            msg = MSG_CH;
        } else {
            msg = MSG_ENG;
        }

        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Call when messages have been seen, so counting restarts at zero and the stale notification
     * goes away.
     */
    public void reset() {
        resetNotificationCount();
        cancelNotification();
    }

    void resetNotificationCount() {
        notificationNum = 0;
        fromUsers.clear();
    }

    void cancelNotification() {
        if (notificationManager != null)
            notificationManager.cancel(NOTIFY_ID);

    }

    /**
     * handle the message
     */
    public synchronized void notify(EMMessage message) {
        // Silent messages and those the settings provider rejects return before the counters
        // change.
        if (EaseCommonUtils.isSilentMessage(message)) {
            return;
        }
        if (!EaseIM.getInstance().getSettingsProvider().isMsgNotifyAllowed(message)) {
            return;
        }
        // While the app is in the foreground nothing is counted or shown.
        if (!EasyUtils.isAppRunningForeground(appContext)) {
            EMLog.d(TAG, "app is running in background");
            notificationNum++;
            fromUsers.add(message.getFrom());
            handleMessage(message);
        }

    }

    /**
     * handle the message list
     */
    public synchronized void notify(List<EMMessage> messageList) {
        // This overload skips the silent and settings checks. The list must be non-empty, since
        // its last element is fetched by index.
        if (!EasyUtils.isAppRunningForeground(appContext)) {
            EMLog.d(TAG, "app is running in background");
            for (EMMessage message : messageList) {
                notificationNum++;
                fromUsers.add(message.getFrom());
            }
            // Every message in the list is counted, but only the last one is shown and opened on
            // tap.
            handleMessage(messageList.get(messageList.size() - 1));
        }
    }

    /**
     * send notification
     */
    public synchronized void notify(String content) {
        // Leaves the counters alone; the content becomes both the ticker and the text, and any
        // error is printed and dropped.
        if (!EasyUtils.isAppRunningForeground(appContext)) {
            try {
                NotificationCompat.Builder builder = generateBaseBuilder(content);
                Notification notification = builder.build();
                notificationManager.notify(NOTIFY_ID, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * send notification
     */
    public synchronized void notify(Intent intent, String title, String content) {
        if (!EasyUtils.isAppRunningForeground(appContext)) {
            try {
                // The given intent becomes a full-screen intent; the title replaces the app name
                // only when non-empty.
                NotificationCompat.Builder builder = generateBaseFullIntentBuilder(intent, content);
                if (!TextUtils.isEmpty(title)) {
                    builder.setContentTitle(title);
                }
                Notification notification = builder.build();
                notificationManager.notify(NOTIFY_ID, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 在状态栏，你可以显示一些简单的信息  用来提醒用户发生了什么后发事情
     */
    protected void handleMessage(EMMessage message) {
        try {
            NotificationCompat.Builder builder = generateBaseBuilder(String.format(msg, fromUsers.size(), notificationNum));
            builder.setTicker("收到一条新消息").setWhen(System.currentTimeMillis());
            String contentText = null;
            // Assumes a text body; any other body type throws ClassCastException, which the outer
            // catch prints, so no notification is posted.
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            String text = body.getMessage();
            String chatName = EaseCallKitUtils.getUserNickName(message.getFrom());
            //兼容处理
            if (!text.contains("showType")) {
                Spannable spannable = EaseSmileUtils.getSmiledText(MyApplication.getContext(), body.getMessage());
                contentText = spannable.toString();
            } else {

                try {
                    JSONObject jsonObject = new JSONObject(text);
                    mShowType = jsonObject.getString("showType");
                    contentText = ImChatMsgType.getContent(mShowType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Replaces the package label set by generateBaseBuilder with the name from
            // Utils.getAppName.
            builder.setContentTitle(Utils.getAppName(MyApplication.getContext()));
            builder.setTicker("收到一条新消息")
                    .setWhen(System.currentTimeMillis());

            builder.setContentText(contentText);
            builder.setSmallIcon(R.mipmap.ic_launcher);

            Intent intent = new Intent(MyApplication.getContext(),
                    MsgActivity.class);  //默认会话页面
            intent.putExtra("conversationId", message.conversationId());
            intent.putExtra("chat_name", chatName);
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Uses NOTIFY_ID with FLAG_UPDATE_CURRENT, so the pending intent carries the
            // conversation of the latest message.
            PendingIntent pendingintent = PendingIntent.getActivity(
                    appContext, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingintent);
            Notification notification = builder.build();
            notificationManager.notify(NOTIFY_ID, notification);
            // From Android O on, sound and vibration come from the channel, so only older systems
            // play the tone here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                vibrateAndPlayTone(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private NotificationCompat.Builder generateBaseBuilder(String content) {
        String appName = appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo()).toString();
        // Tapping the notification reopens the app through its launcher intent.
        Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(packageName);
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(appContext.getApplicationInfo().icon)
                .setContentTitle(appName)
                .setTicker(content)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        return builder;
    }

    private NotificationCompat.Builder generateBaseFullIntentBuilder(Intent intent, String content) {
        String appName = appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo()).toString();
        // High priority plus the call category lets the system show this intent full screen, as
        // for an incoming call.
        PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(appContext.getApplicationInfo().icon)
                .setContentTitle(appName)
                .setTicker(content)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setFullScreenIntent(fullScreenPendingIntent, true);
        return builder;
    }

    /**
     * vibrate and  play tone
     */
    public void vibrateAndPlayTone(EMMessage message) {
        if (message == null) {
            return;
        }

        // lastNotifyTime控制重复提示，第一条消息之后，都1s后再来真正执行提示
        if (System.currentTimeMillis() - lastNotifyTime < 1000) {
            return;
        }

        try {
            lastNotifyTime = System.currentTimeMillis();

            // The timestamp is already updated, so a silent-mode call still starts a new
            // one-second window.
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                EMLog.e(TAG, "in slient mode now");
                return;
            }

            if (ringtone == null) {
                Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                ringtone = RingtoneManager.getRingtone(appContext, defaultRingtoneUri);
                // The field stays null, so the next call tries to resolve the ringtone again.
                if (ringtone == null) {
                    EMLog.d(TAG, "cant find ringtone at:" + defaultRingtoneUri.getPath());
                    return;
                }
            }

            // A tone still playing is left alone rather than restarted.
            if (!ringtone.isPlaying()) {
                String vendor = Build.MANUFACTURER;
                ringtone.play();

                // 三星机型：3秒后停止提示音
                if (vendor != null && vendor.toLowerCase().contains("samsung")) {
                    // Background thread that stops the tone after 3 seconds on Samsung devices,
                    // ignoring any error.
                    Thread ctlThread = new Thread() {
                        public void run() {
                            try {
                                Thread.sleep(3000);
                                if (ringtone.isPlaying()) {
                                    ringtone.stop();
                                }
                            } catch (Exception e) {
                            }
                        }
                    };
                    ctlThread.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets callers supply the title, small icon, text and tap intent for a message. For several
     * messages, getLatestText receives the number of senders and the total message count.
     */
    public interface EaseNotificationInfoProvider {
        /**
         * 获取Notification标题
         */
        String getTitle(EMMessage message);

        /**
         * 获取Notification小图标
         */
        int getSmallIcon(EMMessage message);

        /**
         * 获取要显示的文本内容
         */
        String getDisplayedText(EMMessage message);

        /**
         * 收到多条消息时获取要显示的文本内容
         *
         * @param fromUsersNum 收到消息的用户数量
         * @param messageNum   message总条数
         */
        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        /**
         * 获取点击Notification时启动的intent
         */
        Intent getLaunchIntent(EMMessage message);
    }

}
