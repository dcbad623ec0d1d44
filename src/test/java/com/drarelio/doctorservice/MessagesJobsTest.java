/*
 * Drives the message centre screen's two conversation tabs, the consult list and the system
 * messages, against the test backend's JSON state. Tests add or edit rows in that state, then pull
 * to refresh or ask for more pages. They check each tab's adapter row count and the texts shown in
 * its rows. The tab helper finds a tab's fragment by its "name" argument, and the list, rows and
 * pull helpers act on the view it returns, so tab must be called after the activity is set up. Row
 * views come from ChatJobsTest.row.
 */
package com.drarelio.doctorservice;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarelio.doctorservice.major.msg.MsgActivity;
import com.drarelio.doctorservice.major.msg.chat.ChatActivity;
import com.drarelio.doctorservice.major.msg.conversation.ConversationFragment;
import com.drarelio.server.BackendServer;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The message centre (J30-J31): the consult list and the system messages. */
public class MessagesJobsTest extends AppTestBase {

    @Test
    public void j30_consultListShowsLastMessagePerPeerAndOpensChat() throws Exception {
        loginAs("10002", "2", "302");
        Activity screen = Robolectric.buildActivity(MsgActivity.class).setup().get();
        View consult = tab(screen, "消息列表");
        // The seeded state holds one consult conversation for this user.
        TestSupport.waitUntil(() -> rows(consult) == 1, 5000);
        assertTrue(TestSupport.visibleTexts(ChatJobsTest.row(list(consult), 0)).contains("您好，请先量一下血压。"));

        // a picture from another client arrives: pulling the list down shows it first, previewed by its type
        JsonObject picture = new JsonObject();
        picture.addProperty("from", "20003");
        picture.addProperty("to", "10002");
        picture.addProperty("data", "{\"showType\":\"1000\",\"imgUrl\":\"x.png\"}");
        picture.addProperty("createdTime", "2025-06-30 10:00:00");
        // A change to the backend state only shows up on the next request, so the list stays at
        // one row until it is pulled.
        BackendServer.state().getAsJsonArray("chats").add(picture);
        pull(consult);
        TestSupport.waitUntil(() -> rows(consult) == 2, 5000);
        // The newest message sorts first. Its row shows the sender's name and a picture
        // placeholder instead of the image URL, because of its showType.
        assertTrue(TestSupport.visibleTexts(ChatJobsTest.row(list(consult), 0)).containsAll(java.util.Arrays.asList("张伟", "[图片]")));

        ChatJobsTest.row(list(consult), 0).performClick();
        Intent chat = TestSupport.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The conversation id passed to the chat is the peer's id, and no doctor id extra is set.
        assertEquals("20003", chat.getStringExtra("conversationId"));
        assertNull(chat.getStringExtra("doctorId"));
    }

    @Test
    public void j30_returningFromAChatReloadsTheFirstPageWithoutDuplicates() throws Exception {
        // Adds 21 peers with one message each. With the one seeded conversation that makes 22
        // rows: 20 on page 1 and 2 on page 2.
        for (int i = 0; i < 21; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("from", String.valueOf(30001 + i));
            m.addProperty("to", "10002");
            m.addProperty("data", "咨询" + i);
            // The minutes 10 to 30 give each message a distinct time.
            m.addProperty("createdTime", "2025-05-01 10:" + (10 + i) + ":00");
            BackendServer.state().getAsJsonArray("chats").add(m);
        }
        loginAs("10002", "2", "302");
        ActivityController<MsgActivity> screen = Robolectric.buildActivity(MsgActivity.class).setup();
        TestSupport.STARTED.add(screen);
        View consult = tab(screen.get(), "消息列表");
        TestSupport.waitUntil(() -> rows(consult) == 20, 5000);
        JobsTestBase.loadMore(consult);
        TestSupport.waitUntil(() -> rows(consult) == 22, 5000);

        // Stopping and restarting the controller stands for leaving the list for a chat and coming
        // back. The reload must replace the 22 rows with page 1 only, not append to them.
        screen.pause().stop(); // a chat opened from the list, then closed
        screen.restart().resume();
        TestSupport.settle(1200);
        assertEquals(20, rows(consult));
        // a load-more that fails gives its page back
        JobsTestBase.loadMoreFailing("chats", () -> JobsTestBase.loadMore(consult));
        JobsTestBase.loadMore(consult);
        TestSupport.waitUntil(() -> rows(consult) == 22, 5000);
    }

    @Test
    public void j31_systemMessagesLoadWhenShownAndOnPull() throws Exception {
        loginAs("10002", "2", "302");
        Activity screen = Robolectric.buildActivity(MsgActivity.class).setup().get();
        View system = tab(screen, "系统消息");
        TestSupport.waitUntil(() -> rows(system) == 1, 5000);
        assertTrue(TestSupport.visibleTexts(ChatJobsTest.row(list(system), 0)).containsAll(java.util.Arrays.asList("系统通知", "平台将于本周六凌晨维护。")));

        // Edits the last-message text of the entry at index 1 in the backend's system messages.
        // After a pull, the first row must show the new text.
        BackendServer.state().getAsJsonArray("otherMessages").get(1).getAsJsonObject().addProperty("lastMessageRecord", "维护已完成。");
        pull(system);
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(ChatJobsTest.row(list(system), 0)).contains("维护已完成。"), 5000);
    }

    /** The view of the message tab with this title. */
    private static View tab(Activity screen, String title) {
        // Searches only the activity's top-level fragments and matches each one's "name" argument
        // against the tab title. A missing tab fails with its title.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationFragment && title.equals(f.getArguments().getString("name"))) return f.getView();
        }
        throw new AssertionError("no tab " + title);
    }

    private static RecyclerView list(View tab) {
        return tab.findViewById(R.id.rc_list);
    }

    private static int rows(View tab) {
        return ((BaseQuickAdapter<?, ?>) list(tab).getAdapter()).getData().size();
    }

    /** Pulls the tab's list down, as a finger at its top would. */
    private static void pull(View tab) throws Exception {
        SmartRefreshLayout layout = tab.findViewById(R.id.refreshLayout);
        // Calls onTouchEvent directly with a down at y=100 and an up at y=1000 100 ms later, with
        // no move events between. The short settle gives the refresh time to start.
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 100, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 0, 1000, 0));
        TestSupport.settle(100);
    }
}
