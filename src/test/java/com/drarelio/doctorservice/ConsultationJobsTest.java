/*
 * Exercises the doctor's consultation screens: the tabbed list and the screens its rows open, the
 * reception start and its refusals, and the case record with its fallback texts. The list activity
 * is built directly with Robolectric, and each tab's RecyclerView is found through the fragment
 * whose "position" argument matches. Navigation is checked by reading started intents from
 * TestSupport.nextStarted, and server effects are read back from BackendServer.state(). One test
 * adds consultations to that state before logging in so the list has a second page to load.
 */
package com.drarelio.doctorservice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelio.doctorservice.bean.OnLineInquiryBean;
import com.drarelio.doctorservice.doctor.inquiry.CaseMsgActivity;
import com.drarelio.doctorservice.doctor.inquiry.InquiryPrepareActivity;
import com.drarelio.doctorservice.doctor.inquiry.OnLineInquiryActivity;
import com.drarelio.doctorservice.major.msg.chat.ChatActivity;
import com.drarelio.server.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static com.drarelio.doctorservice.WebJobsTest.clickItem;
import static com.drarelio.doctorservice.WebJobsTest.host;
import static com.drarelio.doctorservice.WebJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Doctor consultations (J41-J43): the list, starting a reception, the case record. */
public class ConsultationJobsTest extends AppTestBase {

    @Test
    public void j41_consultationListPerTabAndRouting() throws Exception {
        loginAs("10002", "2", "302");
        // setup() runs the activity through create, start and resume, so the tab fragments are
        // attached and begin loading.
        Activity screen = Robolectric.buildActivity(OnLineInquiryActivity.class).setup().get();
        RecyclerView pictures = list(screen, 0);
        RecyclerView videos = list(screen, 1);
        TestSupport.waitUntil(() -> rows(pictures) == 3 && rows(videos) == 1, 5000);
        assertTrue(TestSupport.visibleTexts(screen).containsAll(Arrays.asList("图文接诊", "视频接诊")));
        assertTrue(TestSupport.visibleTexts(WebJobsTest.row(pictures, 0)).contains("血糖控制不稳定，想调整用药。"));

        // A picture consultation opens ChatActivity directly, carrying the conversation,
        // consultation and doctor ids as string extras.
        clickItem(pictures, 0, 0);
        Intent chat = TestSupport.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("20002", chat.getStringExtra("conversationId"));
        assertEquals("c2", chat.getStringExtra("consultationId"));
        assertEquals("10002", chat.getStringExtra("doctorId"));

        clickItem(videos, 0, 0);
        // A video consultation instead opens InquiryPrepareActivity with the whole record passed
        // as a Serializable under "data".
        Intent prepare = TestSupport.nextStarted();
        assertEquals(InquiryPrepareActivity.class.getName(), prepare.getComponent().getClassName());
        assertEquals("c3", ((OnLineInquiryBean.DataBean.RecordBean) prepare.getSerializableExtra("data")).getConsultationId());
    }

    @Test
    public void j42_startReceptionOpensDoctorChat() throws Exception {
        loginAs("10002", "2", "302");
        Activity screen = Robolectric.buildActivity(OnLineInquiryActivity.class).setup().get();
        RecyclerView pictures = list(screen, 0);
        TestSupport.waitUntil(() -> rows(pictures) == 3, 5000);
        clickItem(pictures, 1, 0);
        // Row 1 of the picture list opens the preparation screen, and follow() returns that
        // started activity.
        Activity prepare = TestSupport.follow();
        assertTrue(TestSupport.visibleTexts(prepare).containsAll(Arrays.asList("接诊准备", "王建国", "近一周头晕，早晨血压偏高。")));

        prepare.findViewById(R.id.btn_start).performClick();
        // The chat starts only after the reception request completes, so the intent is polled for
        // instead of read at once.
        Intent chat = waitStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("20001", chat.getStringExtra("conversationId"));
        assertEquals("10002", chat.getStringExtra("doctorId"));
        assertEquals("c1", chat.getStringExtra("consultationId"));
        // The preparation screen finishes itself, so going back from the chat does not return to
        // it.
        assertTrue(prepare.isFinishing());
        TestSupport.waitUntil(() -> ProductJobsTest.lastMessage("20001").contains("开始问诊"), 5000);
        // The message announcing the start is stored as JSON carrying showType 7.
        assertTrue(ProductJobsTest.lastMessage("20001").contains("\"showType\":\"7\""));
        // The server records the accepted reception by setting the first consultation's
        // receptionStatus to 3.
        assertEquals(3, BackendServer.state().getAsJsonArray("consultations").get(0).getAsJsonObject().get("receptionStatus").getAsInt());
    }

    @Test
    public void j42_startReceptionErrors() throws Exception {
        loginAs("10002", "2", "302");
        OnLineInquiryBean.DataBean.RecordBean record = new OnLineInquiryBean.DataBean.RecordBean();
        record.setConsultationId("c3");
        record.setDoctorId("10002");
        // The record is built by hand with only a consultation and doctor id and started directly,
        // bypassing the list.
        Activity prepare = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), InquiryPrepareActivity.class).putExtra("data", record));
        prepare.findViewById(R.id.btn_start).performClick();
        // Starting this record must show the "对方id为空" toast and open nothing.
        TestSupport.waitUntil(() -> "对方id为空".equals(TestSupport.lastToast()), 5000);
        assertNull(TestSupport.nextStarted());
        assertFalse(prepare.isFinishing());
        // the reception is taken now: a second start is refused by the server, and the doctor stays
        prepare.findViewById(R.id.btn_start).performClick();
        TestSupport.waitUntil(() -> "该问诊已接诊".equals(TestSupport.lastToast()), 5000);
        assertNull(TestSupport.nextStarted());
    }

    @Test
    public void j43_caseRecord() throws Exception {
        loginAs("10002", "2", "302");
        Activity c1 = caseRecord("c1");
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(c1).contains("青霉素过敏"), 5000);
        assertTrue(TestSupport.visibleTexts(c1).containsAll(Arrays.asList("病例信息", "王建国", "高血压10年", "近一周头晕，早晨血压偏高。")));
        // c1 has one attachment, so its list holds one row and the image section is shown.
        assertEquals(1, rows(c1.findViewById(R.id.rc_list)));
        assertEquals(View.VISIBLE, c1.findViewById(R.id.ll_img).getVisibility());
    }

    @Test
    public void j43_noneAndHaveRulesAndErrorView() throws Exception {
        loginAs("10002", "2", "302");
        Activity c2 = caseRecord("c2");   // no allergies, history flagged without text, no attachments
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(c2).contains("李秀英"), 5000);
        assertEquals("无", text(c2, R.id.tv_allergiesDescription));
        assertEquals("有", text(c2, R.id.tv_medicalHistoryDescription));
        // Without attachments, both the image section and its list are GONE rather than shown
        // empty.
        assertEquals(View.GONE, c2.findViewById(R.id.ll_img).getVisibility());
        assertEquals(View.GONE, c2.findViewById(R.id.rc_list).getVisibility());
        Activity c3 = caseRecord("c3");   // nothing flagged, empty condition
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(c3).contains("张伟"), 5000);
        assertEquals(Arrays.asList("无", "无", "无"), Arrays.asList(text(c3, R.id.tv_allergiesDescription),
                text(c3, R.id.tv_conditionDescription), text(c3, R.id.tv_medicalHistoryDescription)));

        // c9 is not in the server data, so the screen shows its load-failure text and the server's
        // message appears as a toast.
        Activity missing = caseRecord("c9");
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(missing).contains("加载失败，请稍后重试"), 5000);
        assertEquals("问诊不存在", TestSupport.lastToast());
    }

    /** Back on the list after loading more, the list reloads from page 1: no row appears twice. */
    @Test
    public void consultationListResumeAfterLoadMore() throws Exception {
        com.google.gson.JsonArray consultations = BackendServer.state().getAsJsonArray("consultations");
        for (int i = 0; i < 20; i++) {
            com.google.gson.JsonObject copy = consultations.get(0).getAsJsonObject().deepCopy();
            // Unique ids x0 to x19 keep the copies distinguishable from the original and from each
            // other.
            copy.addProperty("consultationId", "x" + i);
            consultations.add(copy);
        }
        loginAs("10002", "2", "302");
        ActivityController<OnLineInquiryActivity> screen = Robolectric.buildActivity(OnLineInquiryActivity.class).setup();
        TestSupport.STARTED.add(screen);
        RecyclerView pictures = list(screen.get(), 0);
        // Of the 23 picture consultations, the first page shows 20.
        TestSupport.waitUntil(() -> rows(pictures) == 20, 5000);
        TestSupport.settle(1200);
        pictures.scrollBy(0, 100000);
        // The refresh layout that handles the pull is the list's direct parent.
        JobsTestBase.pull((View) pictures.getParent(), false);
        // The second page adds the remaining 3 rows, giving 23.
        TestSupport.waitUntil(() -> rows(pictures) == 23, 5000);
        screen.pause().resume();
        // After resume the list must hold 20 rows again, the reloaded first page, not the 23
        // already loaded plus another 20.
        TestSupport.waitUntil(() -> rows(pictures) == 20, 5000);
    }

    private static Activity caseRecord(String consultationId) throws Exception {
        // startAction is called from the host() activity, and follow() returns the case record
        // screen it started.
        CaseMsgActivity.startAction(host(), consultationId);
        return TestSupport.follow();
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent waitStarted() throws Exception {
        // A one-element array lets the lambda store the intent it polls, since a lambda cannot
        // assign to a local variable.
        final Intent[] found = new Intent[1];
        TestSupport.waitUntil(() -> (found[0] = TestSupport.nextStarted()) != null, 5000);
        return found[0];
    }

    /** The list of the tab at this position (0 图文接诊, 1 视频接诊). */
    private static RecyclerView list(Activity screen, int position) {
        List<Fragment> fragments = ((FragmentActivity) screen).getSupportFragmentManager().getFragments();
        // Tabs are matched by their "position" argument, not by list order; fragments without
        // arguments are skipped, and an absent tab fails the test.
        for (Fragment fragment : fragments) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("position") == position) {
                return fragment.getView().findViewById(R.id.rc_list);
            }
        }
        throw new AssertionError("no tab " + position);
    }
}
