/*
 * Robolectric tests that drive the chat screen through its own views against the test backend on
 * PORT. Each test signs in with signIn (the app session plus an IM login), opens ChatActivity with
 * openChat, acts by taps and touch events, and then checks three places: the IM SDK's local
 * conversation (messages, last, text), the backend's stored chats list (lastChat), and the
 * rendered rows (row). Network failures are produced by leaving no server on PORT, or by removing
 * the chats array from the backend state. The static sends counter keeps its value from test to
 * test, while logOutOfChat ends the IM session after each test.
 */
package com.drarelio.doctorservice;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.doctor.inquiry.CaseMsgActivity;
import com.drarelio.doctorservice.doctor.recommend.RecommendActivity;
import com.drarelio.doctorservice.hx.DemoHelper;
import com.drarelio.doctorservice.hx.chatrow.ChatRowVideoCall;
import com.drarelio.doctorservice.hx.chatrow.ChatRowVoiceCall;
import com.drarelio.doctorservice.hx.chatrow.EaseChatRowImage;
import com.drarelio.doctorservice.hx.chatrow.EaseChatRowVoice;
import com.drarelio.doctorservice.hx.chatrow.FinishInquiryChatRow;
import com.drarelio.doctorservice.hx.chatrow.HousekeeperRecommendChatRow;
import com.drarelio.doctorservice.hx.chatrow.ProductChatRow;
import com.drarelio.doctorservice.hx.chatrow.RecommendChatRow;
import com.drarelio.doctorservice.hx.chatrow.RegistrationChatRow;
import com.drarelio.doctorservice.major.classify.ClassifyActivity;
import com.drarelio.doctorservice.major.msg.MsgActivity;
import com.drarelio.doctorservice.major.msg.chat.ChatActivity;
import com.drarelio.doctorservice.major.web.RegistrationWebActivity;
import com.hyphenate.easeui.chatrow.EaseChatRowText;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.drarelio.server.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat screen (J32-J40): history, sending text, pictures and voice, resending, calls, the extend menu, cards; arriving messages. */
public class ChatJobsTest extends AppTestBase {

    /**
     * Logs out of IM after each test, so the next signIn does not start on top of this test's IM
     * session.
     */
    @After
    public void logOutOfChat() {
        EMClient.getInstance().logout(false, null);
    }

    @Test
    public void j32_openChatImportsHistoryOnlyWithoutLocalConversation() throws Exception {
        // Role 3 gives the role tag 303 in signIn.
        signIn("10003", "3");
        // Precondition: no local conversation exists yet, so opening the chat has to take the
        // history from the backend.
        assertNull(EMClient.getInstance().chatManager().getConversation("20001"));
        Activity chat = openChat("20001");
        RecyclerView list = chat.findViewById(R.id.message_list);
        // Waits for exactly one row and for the peer's display name among the visible texts.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1 && TestSupport.visibleTexts(chat).contains("王建国"), 5000);
        assertTrue(TestSupport.visibleTexts(row(list, 0)).contains("王大爷，本周的服务计划已发给您。"));
        EMMessage imported = messages("20001").get(0);
        // An imported message of the user's own is stored as sent and already successful, not as a
        // pending send.
        assertEquals(EMMessage.Direct.SEND, imported.direct());
        assertEquals(EMMessage.Status.SUCCESS, imported.getStatus());

        // a conversation kept locally is not imported again, though the server holds more now
        JsonObject later = new JsonObject();
        later.addProperty("from", "20001");
        later.addProperty("to", "10003");
        later.addProperty("data", "收到，谢谢。");
        later.addProperty("createdTime", "2025-06-18 11:00:00");
        // Adds a message straight to the backend state, without going through the app.
        BackendServer.state().getAsJsonArray("chats").add(later);
        Activity again = openChat("20001");
        TestSupport.settle(1000);
        // The count is still 1: history is imported only when no local conversation exists.
        assertEquals(1, messages("20001").size());
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.message_list)).getAdapter().getItemCount());
    }

    @Test
    public void j33_sendTextAndRefuseEmptyText() throws Exception {
        signIn("10002", "2");
        Activity chat = openChat("20004");
        // Both counts are taken first, so the test can show that a blank send adds nothing on
        // either side.
        int before = messages("20004").size();
        int chats = BackendServer.state().getAsJsonArray("chats").size();
        // Three spaces trim to empty: a toast is shown and nothing is stored locally or on the
        // backend.
        send(chat, "   ");
        TestSupport.settle(300);
        assertEquals("请输入内容", TestSupport.lastToast());
        assertEquals(before, messages("20004").size());
        assertEquals(chats, BackendServer.state().getAsJsonArray("chats").size());

        EditText input = send(chat, "请按时服药");
        // Sending is asynchronous; the test waits up to 5000 ms for exactly one new local message.
        TestSupport.waitUntil(() -> messages("20004").size() == before + 1, 5000);
        EMMessage sent = last("20004");
        assertEquals(EMMessage.Status.SUCCESS, sent.getStatus());
        assertEquals("请按时服药", text(sent));
        // The input field is cleared once the text is sent.
        assertEquals("", input.getText().toString());
        JsonObject stored = lastChat();
        assertEquals("10002", stored.get("from").getAsString());
        assertEquals("20004", stored.get("to").getAsString());
        assertEquals("请按时服药", stored.get("data").getAsString());
        // Plain text is stored with custom set to an empty string; pictures, voice and call
        // invitations below are stored with custom set to "custom".
        assertEquals("", stored.get("custom").getAsString());
        RecyclerView list = chat.findViewById(R.id.message_list);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == before + 1, 5000);
        // The new message is at index before, the position after the messages that were already
        // there.
        assertTrue(TestSupport.visibleTexts(row(list, before)).contains("请按时服药"));
    }

    @Test
    public void j34_sendPictureFromPickerAndViewIt() throws Exception {
        signIn("10002", "2");
        Activity chat = openChat("20003");
        // The picture item opens the picture picker activity.
        extendItem(chat, R.id.extend_item_picture);
        assertNotNull(started(PictureSelectorActivity.class));

        File photo = new File(chat.getCacheDir(), "photo.png");
        // Writes a few bytes so that the picked path names a real file.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setWidth(640);
        media.setHeight(480);
        // Calls the picker's static result listener directly, as if the user had chosen this file.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        EMMessage placeholder = last("20003");
        // A placeholder is added at once, marked INPROGRESS, whose JSON body holds the local path
        // before any upload.
        assertEquals(EMMessage.Status.INPROGRESS, placeholder.getStatus());
        assertTrue(text(placeholder).contains("\"localUrl\":\"" + photo.getPath() + "\""));
        RecyclerView list = chat.findViewById(R.id.message_list);
        int position = list.getAdapter().getItemCount() - 1;
        assertEquals(EaseChatRowImage.class, row(list, position).getClass());
        // The row's progress bar shows while the upload is pending.
        assertEquals(View.VISIBLE, row(list, position).findViewById(R.id.progress_bar).getVisibility());

        // The same placeholder object becomes SUCCESS, so upload and store update it in place
        // rather than adding a second message.
        TestSupport.waitUntil(() -> placeholder.getStatus() == EMMessage.Status.SUCCESS, 5000);
        JSONObject body = JSON.parseObject(text(last("20003")));
        // The final body has showType 1000, an imgUrl under the backend's files path, and the
        // width taken from LocalMedia.
        assertEquals("1000", body.getString("showType"));
        assertTrue(body.getString("imgUrl").startsWith(Constants.sBaseUrl + "files/"));
        assertEquals(640, body.getIntValue("imgWidth"));
        JsonObject stored = lastChat();
        assertEquals("custom", stored.get("custom").getAsString());
        // The backend's stored data parses to the same JSON as the local message body.
        assertEquals(body, JSON.parseObject(stored.get("data").getAsString()));
        TestSupport.settle(300);
        assertEquals(View.GONE, row(list, position).findViewById(R.id.progress_bar).getVisibility());

        row(list, position).findViewById(R.id.bubble).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j34_failedPictureUploadOrSendMarksItsPlaceholderFailed() throws Exception {
        signIn("10002", "2");
        Activity chat = openChat("20003");
        // Lets the history import finish so that before is stable.
        TestSupport.settle(500);
        int before = messages("20003").size();
        // Leaves no server on PORT, so the upload request fails.
        BackendServer.start(PORT).stop(); // the upload fails
        pickPicture(chat);
        EMMessage notUploaded = last("20003");
        TestSupport.waitUntil(() -> notUploaded.getStatus() == EMMessage.Status.FAIL, 5000);

        // The restarted backend starts from fresh state, so the session is stored again with a
        // token it knows.
        BackendServer.start(PORT);
        loginAs("10002", "2", "302");
        // Without chats, the upload works but storing the message fails; the array is kept so it
        // can be put back.
        JsonArray chats = BackendServer.state().remove("chats").getAsJsonArray(); // uploaded, but the message store fails
        pickPicture(chat);
        EMMessage notSent = last("20003");
        TestSupport.waitUntil(() -> notSent.getStatus() == EMMessage.Status.FAIL, 5000);
        // Both failed placeholders stay in the local conversation.
        assertEquals(before + 2, messages("20003").size());
        // The second one already holds its uploaded imgUrl, so a resend only needs the store step.
        assertTrue(JSON.parseObject(text(notSent)).getString("imgUrl").startsWith(Constants.sBaseUrl + "files/"));
        BackendServer.state().add("chats", chats);
        RecyclerView list = chat.findViewById(R.id.message_list);
        TestSupport.settle(300);
        // Tapping the failure mark on the last row resends that message.
        row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.msg_status).performClick();
        TestSupport.waitUntil(() -> notSent.getStatus() == EMMessage.Status.SUCCESS, 5000);
        // The stored data equals the resent message's body.
        assertEquals(text(notSent), lastChat().get("data").getAsString());
    }

    @Test
    public void j35_sendVoiceAndPlayIt() throws Exception {
        signIn("10002", "2");
        Activity chat = openChat("20002");
        // Switching to voice mode shows the press-to-speak button.
        chat.findViewById(R.id.btn_set_mode_voice).performClick();
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        assertEquals(View.VISIBLE, speak.getVisibility());
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The clock moves 3 s between the touch down and the touch up, and this becomes the
        // recorded duration.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        EMMessage placeholder = last("20002");
        assertEquals(EMMessage.Status.INPROGRESS, placeholder.getStatus());
        // The placeholder already has showType 1001 before the upload.
        assertTrue(text(placeholder).contains("\"showType\":\"1001\""));

        TestSupport.waitUntil(() -> placeholder.getStatus() == EMMessage.Status.SUCCESS, 5000);
        JSONObject body = JSON.parseObject(text(last("20002")));
        assertEquals(3, body.getIntValue("duration"));
        String url = body.getString("url");
        assertTrue(url.startsWith(Constants.sBaseUrl + "files/"));
        assertEquals("custom", lastChat().get("custom").getAsString());
        RecyclerView list = chat.findViewById(R.id.message_list);
        TestSupport.settle(300);
        View voiceRow = row(list, list.getAdapter().getItemCount() - 1);
        // The row shows the duration as 3 followed by two quote marks.
        assertTrue(TestSupport.visibleTexts(voiceRow).contains("3''"));

        // Gives ShadowMediaPlayer a 3000 ms entry for the uploaded url so that it can be prepared,
        // and the create listener captures the player the app makes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        voiceRow.findViewById(R.id.bubble).performClick();
        // Runs the pending main-looper work so that the player's prepare and start callbacks take
        // place.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player[0].isPlaying());
    }

    @Test
    public void j35_voicesRecordedBeforeAnUploadAnswersAreEachSent_failedUploadIsMarkedFailed() throws Exception {
        signIn("10002", "2");
        Activity chat = openChat("20002");
        chat.findViewById(R.id.btn_set_mode_voice).performClick();
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        // The second recording starts before the first upload has answered; each one must still
        // end SUCCESS with its own duration.
        record(speak, 3);
        EMMessage first = last("20002");
        record(speak, 5);
        EMMessage second = last("20002");
        TestSupport.waitUntil(() -> first.getStatus() == EMMessage.Status.SUCCESS && second.getStatus() == EMMessage.Status.SUCCESS, 5000);
        assertEquals(3, JSON.parseObject(text(first)).getIntValue("duration"));
        assertNotNull(JSON.parseObject(text(first)).getString("url"));
        assertEquals(5, JSON.parseObject(text(second)).getIntValue("duration"));

        // Leaves no server on PORT, so the third recording's upload fails.
        BackendServer.start(PORT).stop(); // the upload fails
        record(speak, 2);
        EMMessage failed = last("20002");
        TestSupport.waitUntil(() -> failed.getStatus() == EMMessage.Status.FAIL, 5000);
        // Puts a server back on PORT for what follows.
        BackendServer.start(PORT);
    }

    @Test
    public void j36_failedSendIsKeptAsFailedAndResent() throws Exception {
        signIn("10002", "2");
        Activity chat = openChat("20001");
        // Leaves no server on PORT, so the send fails.
        BackendServer.start(PORT).stop(); // the network is down
        send(chat, "明早空腹复查");
        // The message is added locally even though the backend is down; the test waits for it by
        // its text.
        TestSupport.waitUntil(() -> "明早空腹复查".equals(text(last("20001"))), 5000);
        EMMessage failed = last("20001");
        assertEquals(EMMessage.Status.FAIL, failed.getStatus());
        RecyclerView list = chat.findViewById(R.id.message_list);
        TestSupport.settle(300);
        View status = row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.msg_status);
        // The failure mark is visible on the failed row.
        assertEquals(View.VISIBLE, status.getVisibility());

        BackendServer.start(PORT); // back up, with a fresh state: a new token
        loginAs("10002", "2", "302");
        status.performClick();
        // A tap sets the status back to CREATE at once, before the resend answers.
        assertEquals(EMMessage.Status.CREATE, failed.getStatus());
        TestSupport.waitUntil(() -> failed.getStatus() == EMMessage.Status.SUCCESS, 5000);
        assertEquals("明早空腹复查", lastChat().get("data").getAsString());
        assertEquals("", lastChat().get("custom").getAsString());
        TestSupport.settle(300);
        // The failure mark is hidden again after a successful resend.
        assertEquals(View.GONE, row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.msg_status).getVisibility());
    }

    @Test
    public void j36_textNamingShowTypeIsShownAsText_failedResendShowsFailedAgain() throws Exception {
        signIn("10002", "2");
        Activity chat = openChat("20001");
        BackendServer.start(PORT).stop(); // the network is down
        // The text contains the word showType but is not JSON, so it must still show as a plain
        // text row.
        send(chat, "showType 是什么意思？");
        TestSupport.waitUntil(() -> "showType 是什么意思？".equals(text(last("20001"))), 5000);
        EMMessage failed = last("20001");
        RecyclerView list = chat.findViewById(R.id.message_list);
        TestSupport.settle(300);
        View row = row(list, list.getAdapter().getItemCount() - 1);
        assertEquals(EaseChatRowText.class, row.getClass());
        row.findViewById(R.id.msg_status).performClick(); // resent while still down
        assertEquals(EMMessage.Status.CREATE, failed.getStatus());
        // A resend while the backend is still down ends FAIL again, and the mark can be tapped a
        // second time.
        TestSupport.waitUntil(() -> failed.getStatus() == EMMessage.Status.FAIL, 5000);

        BackendServer.start(PORT);
        loginAs("10002", "2", "302");
        TestSupport.settle(300);
        row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.msg_status).performClick();
        TestSupport.waitUntil(() -> failed.getStatus() == EMMessage.Status.SUCCESS, 5000);
        assertEquals("showType 是什么意思？", lastChat().get("data").getAsString());
        assertEquals("", lastChat().get("custom").getAsString());
    }

    @Test
    public void j37_videoAndVoiceCallsSendAnInvitationWithAChannel() throws Exception {
        // Role 1 user; call invitations are checked here.
        signIn("10001", "1");
        Activity chat = openChat("20003");
        extendItem(chat, R.id.extend_item_video_call);
        // The video call item opens a choice dialog; the first option is a video call.
        chooseInDialog("视频通话");
        TestSupport.waitUntil(() -> text(last("20003")).contains("\"showType\":\"1003\""), 5000);
        JSONObject video = JSON.parseObject(lastChat().get("data").getAsString());
        // The local message and the stored record are the same JSON.
        assertEquals(JSON.parseObject(text(last("20003"))), video);
        assertEquals(EMMessage.Status.SUCCESS, last("20003").getStatus());
        assertEquals("20003", lastChat().get("to").getAsString());
        assertEquals("custom", lastChat().get("custom").getAsString());
        extendItem(chat, R.id.extend_item_video_call);
        chooseInDialog("语音通话");
        TestSupport.waitUntil(() -> text(last("20003")).contains("\"showType\":\"1006\""), 5000);
        String voiceChannel = JSON.parseObject(lastChat().get("data").getAsString()).getString("channelName");
        // Each invitation gets its own non-empty channel name.
        assertFalse(video.getString("channelName").isEmpty());
        assertFalse(voiceChannel.equals(video.getString("channelName")));
        RecyclerView list = chat.findViewById(R.id.message_list);
        TestSupport.settle(300);
        int n = list.getAdapter().getItemCount();
        // showType 1003 is drawn as a video call row and 1006 as a voice call row.
        assertEquals(ChatRowVideoCall.class, row(list, n - 2).getClass());
        assertEquals(ChatRowVoiceCall.class, row(list, n - 1).getClass());

        // tapping a call record calls again
        row(list, n - 2).findViewById(R.id.bubble).performClick();
        // n counted the rows before the tap; tapping a call row sends one more invitation of the
        // same kind.
        TestSupport.waitUntil(() -> messages("20003").size() == n + 1, 5000);
        assertTrue(text(last("20003")).contains("\"showType\":\"1003\""));
    }

    @Test
    public void j37_failedInvitationIsResent_noTokenNoInvitation() throws Exception {
        signIn("10001", "1");
        Activity chat = openChat("20003");
        TestSupport.settle(500);
        int before = messages("20003").size();
        // Without chats, storing the invitation fails, so it stays locally as FAIL.
        JsonArray chats = BackendServer.state().remove("chats").getAsJsonArray(); // the message store fails
        extendItem(chat, R.id.extend_item_video_call);
        chooseInDialog("视频通话");
        TestSupport.waitUntil(() -> messages("20003").size() == before + 1, 5000);
        EMMessage failed = last("20003");
        assertEquals(EMMessage.Status.FAIL, failed.getStatus());
        BackendServer.state().add("chats", chats);
        RecyclerView list = chat.findViewById(R.id.message_list);
        TestSupport.settle(300);
        row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.msg_status).performClick();
        TestSupport.waitUntil(() -> failed.getStatus() == EMMessage.Status.SUCCESS, 5000);
        assertEquals(text(failed), lastChat().get("data").getAsString());
        assertEquals("custom", lastChat().get("custom").getAsString());

        // With no server, the call token cannot be fetched: the user gets a toast and nothing new
        // is added locally.
        BackendServer.start(PORT).stop(); // no token: a toast, and nothing is sent or recorded
        extendItem(chat, R.id.extend_item_video_call);
        chooseInDialog("语音通话");
        TestSupport.settle(1000);
        BackendServer.start(PORT);
        // The toast is read after the server is back; the count stays at before + 1, only the
        // earlier invitation.
        assertEquals("连接错误", TestSupport.lastToast());
        assertEquals(before + 1, messages("20003").size());
    }

    @Test
    public void messageArrivingInTheBackgroundPostsANotificationThatOpensMessages() throws Exception {
        signIn("10002", "2");
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // While the app is in the foreground the message is stored as received and no notification
        // is posted.
        sendAs("20001", "10002", "医生您好"); // the app is in the foreground: stored, no notification
        assertEquals(EMMessage.Direct.RECEIVE, last("20001").direct());
        assertEquals("医生您好", text(last("20001")));
        assertEquals(0, shadowOf(notifications).size());

        // A process list with cached importance for this package makes the app count as being in
        // the background.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
        background.processName = app.getPackageName();
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(background));
        // A video call invitation from the background posts a notification with the invitation
        // label, and its intent opens MsgActivity for the sender's conversation.
        sendAs("20001", "10002", json("showType", "1003", "channelName", "c1"));
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("[视频通话邀请]", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MsgActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("20001", open.getStringExtra("conversationId"));
    }

    @Test
    public void j38_doctorModeEndsConsultationAndOpensCase() throws Exception {
        signIn("10002", "2");
        // The doctorId and consultationId extras turn on doctor mode for this chat.
        Activity chat = openChat(new Intent().putExtra("conversationId", "20002").putExtra("doctorId", "10002").putExtra("consultationId", "c2"));
        // Doctor mode shows four menu items.
        assertEquals(java.util.Arrays.asList("照片", "视频", "结束问诊", "查看病例"), extendLabels(chat));
        // Ending the consultation sends a showType 3 message, and the second consultation record
        // in the backend gets receptionStatus 4.
        extendItem(chat, R.id.extend_item_fragment_4);
        TestSupport.waitUntil(() -> text(last("20002")).contains("结束问诊"), 5000);
        assertTrue(text(last("20002")).contains("\"showType\":\"3\""));
        assertEquals(4, BackendServer.state().getAsJsonArray("consultations").get(1).getAsJsonObject().get("receptionStatus").getAsInt());
        RecyclerView list = chat.findViewById(R.id.message_list);
        TestSupport.settle(300);
        assertTrue(TestSupport.visibleTexts(row(list, list.getAdapter().getItemCount() - 1)).contains("问诊已结束"));

        // This item opens CaseMsgActivity with the chat's consultation id.
        extendItem(chat, R.id.extend_item_finish_inquiry);
        assertEquals("c2", started(CaseMsgActivity.class).getStringExtra("consultationId"));

        // Without a consultationId the same item shows a toast and opens no case screen.
        Activity noCase = openChat(new Intent().putExtra("conversationId", "20002").putExtra("doctorId", "10002"));
        extendItem(noCase, R.id.extend_item_finish_inquiry);
        assertEquals("病例Id为空", TestSupport.lastToast());
        assertNull(started(CaseMsgActivity.class));
    }

    @Test
    public void j39_nonDoctorMenuOpensPushScreens() throws Exception {
        signIn("10003", "3");
        Activity chat = openChat("20004");
        // A non-doctor sees six menu items.
        assertEquals(java.util.Arrays.asList("照片", "视频", "产品推荐", "预约挂号", "名医推荐", "管家推荐"), extendLabels(chat));
        extendItem(chat, R.id.extend_item_fragment_2);
        // The peer id is passed under a different extra key for each screen: conversationId here,
        // customerId for registration, ConversationId for recommendations.
        assertEquals("20004", started(ClassifyActivity.class).getStringExtra("conversationId"));
        extendItem(chat, R.id.extend_item_fragment_5);
        assertEquals("20004", started(RegistrationWebActivity.class).getStringExtra("customerId"));
        extendItem(chat, R.id.extend_item_fragment_7);
        Intent doctors = started(RecommendActivity.class);
        // Item 7 opens RecommendActivity with isDoctor true, and item 8 below opens it with
        // isDoctor false.
        assertTrue(doctors.getBooleanExtra("isDoctor", false));
        assertEquals("20004", doctors.getStringExtra("ConversationId"));
        extendItem(chat, R.id.extend_item_fragment_8);
        assertFalse(started(RecommendActivity.class).getBooleanExtra("isDoctor", true));
    }

    @Test
    public void j40_cardsOpenTheirPersonsChat_rowsFollowShowType() throws Exception {
        signIn("10003", "3");
        // One message per row kind: plain text first, then JSON bodies picked by showType.
        String[] kinds = {
                "随访记录已更新",
                json("showType", "1000", "imgUrl", "x.png"),
                json("showType", "1001", "url", "v.amr", "duration", "4"),
                json("showType", "1003"),
                json("showType", "1006"),
                json("showType", "1002", "name", "菊花茶", "title", "清热", "salePrice", "10", "evaluationSalePrice", "2"),
                json("showType", "5", "doctorUserId", "10002", "doctorName", "张明", "hospitalName", "市第一人民医院"),
                json("showType", "6", "userId", "10005", "realName", "赵强", "userTagName", "健康管家"),
                json("showType", "1", "doctorName", "张明", "departmentName", "内科"),
                json("showType", "3", "text", "结束问诊")};
        // Expected row classes, matched by index with kinds.
        Class<?>[] rows = {EaseChatRowText.class, EaseChatRowImage.class, EaseChatRowVoice.class, ChatRowVideoCall.class,
                ChatRowVoiceCall.class, ProductChatRow.class, RecommendChatRow.class, HousekeeperRecommendChatRow.class,
                RegistrationChatRow.class, FinishInquiryChatRow.class};
        for (int i = 0; i < kinds.length; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("from", "10003");
            m.addProperty("to", "20003");
            m.addProperty("data", kinds[i]);
            // The minute digit is i, so the ten kinds run from 00 to 09 and the rows come out in
            // this order.
            m.addProperty("createdTime", "2025-06-10 10:0" + i + ":00");
            BackendServer.state().getAsJsonArray("chats").add(m);
        }
        Activity chat = openChat("20003");
        RecyclerView list = chat.findViewById(R.id.message_list);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == kinds.length, 5000);
        for (int i = 0; i < rows.length; i++) assertEquals(rows[i], row(list, i).getClass());

        // The recommend card at index 6 opens a chat with its doctorUserId, and the card at index
        // 7 opens one with its userId.
        row(list, 6).findViewById(R.id.bubble).performClick();
        assertEquals("10002", started(ChatActivity.class).getStringExtra("conversationId"));
        row(list, 7).findViewById(R.id.bubble).performClick();
        assertEquals("10005", started(ChatActivity.class).getStringExtra("conversationId"));
    }

    // ---------------------------------------------------------------- helpers

    /** A session as the login screen leaves it: the app's token and the chat logged in (DemoHelper + IM login). */
    static void signIn(String userId, String role) {
        // The role tag is 30 followed by the role, e.g. role 2 gives 302, the same tag the tests
        // pass to loginAs after a restart.
        loginAs(userId, role, "30" + role);
        // DemoHelper is set up before the IM login.
        DemoHelper.getInstance().init(RuntimeEnvironment.getApplication());
        // The IM password is im followed by the id, e.g. im10002. On success auto-login is
        // switched on, and errors are ignored.
        EMClient.getInstance().login(userId, "im" + userId, new com.hyphenate.EMCallBack() {
            @Override
            public void onSuccess() {
                DemoHelper.getInstance().setAutoLogin(true);
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    /** Another user's device sends a text message to target through the backend. */
    private static void sendAs(String from, String target, String message) throws Exception {
        JSONObject body = new JSONObject();
        body.put("from", from);
        body.put("target", target);
        body.put("message", message);
        // Posts with the sender's own token, as that user's device would.
        okhttp3.Request request = new okhttp3.Request.Builder().url(Constants.sBaseUrl + "servicer/message/sendIMChatMessage")
                .header("Authorization", "Bearer " + BackendServer.tokenFor(from))
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body.toJSONString())).build();
        // Runs synchronously; closing the response releases the connection.
        new okhttp3.OkHttpClient().newCall(request).execute().close();
    }

    /** Opens the chat with peer as the message list does (ChatActivity.actionStart). */
    static Activity openChat(String peer) throws Exception {
        // A plain host activity gives actionStart a context, and TestSupport.follow returns the
        // activity it started.
        ChatActivity.actionStart(Robolectric.buildActivity(Activity.class).setup().get(), peer);
        return settled(TestSupport.follow());
    }

    /** Opens the chat with these extras, as the consultation screens start it. */
    static Activity openChat(Intent extras) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The extras intent is pointed at ChatActivity and started from the host.
        host.startActivity(extras.setClass(host, ChatActivity.class));
        return settled(TestSupport.follow());
    }

    private static Activity settled(Activity chat) throws Exception {
        // Waits 300 ms so the chat's first load can take place.
        TestSupport.settle(300);
        return chat;
    }

    /** The next activity of this type the app started (passing over others, e.g. the chat's permission request), or null. */
    static Intent started(Class<? extends Activity> type) {
        // Takes started intents one by one until one matches; intents passed over are used up, so
        // a later call does not see them.
        for (Intent next = TestSupport.nextStarted(); next != null; next = TestSupport.nextStarted()) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    static EMMessage last(String peer) {
        List<EMMessage> all = messages(peer);
        // Requires at least one message for the peer; an empty list fails on get(-1).
        return all.get(all.size() - 1);
    }

    /**
     * Static, so it keeps growing across tests in one run.
     */
    private static int sends;

    /** Types the text and taps send, each send a day after the one before: the fast-click guard's last time outlives a test's clock. */
    static EditText send(Activity chat, String text) {
        // The first send moves the clock 1 day and the second 2 more, so each tap lands past the
        // time of the previous send.
        ShadowSystemClock.advanceBy(Duration.ofDays(++sends));
        EditText input = chat.findViewById(R.id.et_sendmessage);
        input.setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        return input;
    }

    /** Holds the press-to-speak button for this many seconds. */
    private static void record(View speak, int seconds) {
        // Touch down at event time 0 and up at seconds × 1000 ms, with the clock moved by the same
        // amount.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        speak.dispatchTouchEvent(MotionEvent.obtain(0, seconds * 1000L, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Picks a new picture in the picker opened from the extend menu. */
    private static void pickPicture(Activity chat) throws Exception {
        extendItem(chat, R.id.extend_item_picture);
        // createTempFile gives each pick its own path, so two picks do not share a file.
        File photo = File.createTempFile("photo", ".png", chat.getCacheDir());
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }

    /** Opens the extend menu ("+") and taps the item, as a finger would. */
    static void extendItem(Activity chat, int itemId) throws Exception {
        View menu = chat.findViewById(R.id.extend_menu);
        // btn_more is tapped only when the menu is not showing, so a menu that is already open
        // stays open.
        if (menu.getVisibility() != View.VISIBLE) chat.findViewById(R.id.btn_more).performClick();
        chat.findViewById(itemId).performClick();
        TestSupport.settle(100);
    }

    static List<String> extendLabels(Activity chat) {
        // Taps btn_more without checking, so the menu is expected to be closed before this call.
        chat.findViewById(R.id.btn_more).performClick();
        return TestSupport.visibleTexts(chat.findViewById(R.id.extend_menu));
    }

    private static void chooseInDialog(String label) throws Exception {
        // Searches the most recent dialog's window for the option's label.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestSupport.findText(root, label).performClick();
        TestSupport.settle(100);
    }

    private static String json(String... keysAndValues) {
        // An ordered fastjson object keeps the keys in the given order. The arguments come in key
        // and value pairs, so an odd count fails on the missing value.
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) object.put(keysAndValues[i], keysAndValues[i + 1]);
        return object.toJSONString();
    }

    static List<EMMessage> messages(String peer) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(peer);
        // An empty list when the peer has no local conversation.
        return conversation == null ? java.util.Collections.emptyList() : conversation.getAllMessages();
    }

    static String text(EMMessage message) {
        // Works only on text bodies; in these tests every message is text, and cards carry JSON as
        // that text.
        return ((EMTextMessageBody) message.getBody()).getMessage();
    }

    static JsonObject lastChat() {
        com.google.gson.JsonArray chats = BackendServer.state().getAsJsonArray("chats");
        // The newest entry of the backend's chats array.
        return chats.get(chats.size() - 1).getAsJsonObject();
    }

    /** The view of a message row, laid out as on a phone screen. */
    static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080 × 1920 makes the list create view holders; without a
        // layout, findViewHolderForAdapterPosition finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
