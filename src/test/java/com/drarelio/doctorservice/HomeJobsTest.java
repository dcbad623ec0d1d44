/*
 * Tests the home tab of the main screen for the seed roles 1, 2, 3 and 5: which sections each role
 * sees, what its lists load, and which screen each tap opens. Each test reaches the tab through
 * home(role), reads list contents from adapter data with rows(), and taps a row or a child of it
 * with click(). It then checks the next started activity and its extras with started(). Several
 * tests edit work orders or consultations in BackendServer.state() directly. Edits made before
 * home() show on the first load; edits made afterwards show only after a pull to refresh or a
 * fresh home() call.
 */
package com.drarelio.doctorservice;

import android.content.Intent;
import android.view.View;

import com.drarelio.doctorservice.bean.OnLineInquiryBean;
import com.drarelio.doctorservice.doctor.inquiry.InquiryPrepareActivity;
import com.drarelio.doctorservice.doctor.inquiry.OnLineInquiryActivity;
import com.drarelio.doctorservice.major.msg.MsgActivity;
import com.drarelio.doctorservice.major.msg.chat.ChatActivity;
import com.drarelio.doctorservice.major.my.client.MyClientActivity;
import com.drarelio.doctorservice.major.order.backlog.BackLogOrderActivity;
import com.drarelio.doctorservice.major.order.compile.CompileOrderActivity;
import com.drarelio.doctorservice.major.order.manually.ManuallyActivity;
import com.drarelio.doctorservice.major.order.more.OrderPoolMoreActivity;
import com.drarelio.doctorservice.major.order.send.SendOrderActivity;
import com.drarelio.doctorservice.major.order.work.WorkOrderRegulateActivity;
import com.drarelio.doctorservice.major.plan.ServicePlanActivity;
import com.drarelio.doctorservice.major.web.AssessWebActivity;
import com.drarelio.server.BackendServer;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J9-J16: the home tab, per role. */
public class HomeJobsTest extends JobsTestBase {

    @Test
    public void j9_nurseDashboardShowsUserGradeInProgressAndPool() throws Exception {
        // home(1) logs in as the role-1 seed user and returns the tab once that user's name is
        // visible, so the first load has finished here.
        View home = home(1);
        List<String> texts = TestSupport.visibleTexts(home);
        // Covers the header (user, service type, grade), the in-progress section with its order,
        // and the pool section with its order and grab button.
        assertTrue(texts.containsAll(Arrays.asList("王丽", "居家护理", "高级护理师", "进行中工单", "高血压居家管理", "工单池", "居家静脉采血", "抢单")));
        // The health-integral figure comes from the seed data for user 10001.
        assertEquals("4", ((android.widget.TextView) home.findViewById(R.id.txt_health_integrate)).getText().toString());
        // Role 1 gets no today's-backlog section, unlike roles 2, 3 and 5 in the next test.
        assertFalse(texts.contains("今日待办"));
        // The service level id is a static the home load fills from the user's data, so it is
        // readable without any view.
        assertEquals("g11", com.drarelio.doctorservice.base.Constants.sServiceLevelId);
        // Status 5 is what a successful grab sets (see j11), so w101 no longer qualifies for the
        // pool.
        work("w101").addProperty("status", 5);
        pull(home.findViewById(R.id.refreshLayout), true);
        // The pool empties only after the refresh reloads it, which also shows w101 was its only
        // entry.
        TestSupport.waitUntil(() -> rows(home, R.id.rc_work_order_list).isEmpty(), 5000);
    }

    @Test
    public void homeSectionsAndRequestsFollowTheRole() throws Exception {
        // texts() joins visible texts with "|", so this pattern requires the consultation title,
        // its more link and the first entry's text to appear adjacent and in that order.
        String doctor = texts(home(2));
        assertTrue(doctor.contains("在线问诊|更多|张伟") && doctor.contains("今日待办") && doctor.contains("慢病风险评估"));
        // None of the role-1 or role-5 sections may leak into role 2's tab.
        assertFalse(doctor.contains("进行中工单") || doctor.contains("派单中心") || doctor.contains("抢单"));
        String steward = texts(home(3));
        // The trailing "|" requires another visible text right after the assessment label.
        assertTrue(steward.contains("今日待办") && steward.contains("健康状况评估|") && steward.contains("抢单"));
        assertFalse(steward.contains("在线问诊") || steward.contains("派单中心"));
        String duty = texts(home(5));
        // Role 5 shows the dispatch center, and its dispatch list holds the wound-care order.
        assertTrue(duty.contains("今日待办") && duty.contains("派单中心") && duty.contains("术后伤口护理"));
        assertFalse(duty.contains("在线问诊") || duty.contains("进行中工单"));
    }

    @Test
    public void dutyStewardHomeLoadsTodaysBacklog() throws Exception {
        View duty = home(5);
        // rows() reads adapter data, so a size of exactly 1 means today's backlog loaded one item
        // rather than several or none.
        TestSupport.waitUntil(() -> rows(duty, R.id.rc_backlog_list).size() == 1, 5000);
    }

    /**
     * A row that shows a priced order and is then reused for an order without workPrice must show
     * an empty price, not the old one.
     */
    @Test
    public void poolAndDispatchRowsDropThePriceOfTheOrderShownBefore() throws Exception {
        String[] ids = {"w101", "w103"};
        // Each pair is a role and the list holding that role's first order: the pool for role 1
        // (w101), the dispatch list for role 5 (w103).
        int[][] homes = {{1, R.id.rc_work_order_list}, {5, R.id.rc_send_order}};
        for (int i = 0; i < 2; i++) {
            com.google.gson.JsonObject free = work(ids[i]).deepCopy();
            free.addProperty("workId", ids[i] + "b");
            free.remove("workPrice");
            BackendServer.state().getAsJsonArray("works").add(free);
            View home = home(homes[i][0]);
            int list = homes[i][1];
            // The first row shows the original order; its price is rendered as "¥ " followed by
            // the stored value.
            assertEquals("¥ " + work(ids[i]).get("workPrice").getAsString(), ((android.widget.TextView) row(home, list, 0, R.id.tv_workPrice)).getText().toString());
            // Status 5 removes the original from the list on the next load, leaving only the copy.
            work(ids[i]).addProperty("status", 5);
            pull(home.findViewById(R.id.refreshLayout), true);
            String next = ids[i] + "b";
            // Waits until the list holds just one row and that row's bean is the copy, e.g.
            // "w101b", so the price check below reads the copy's row.
            TestSupport.waitUntil(() -> rows(home, list).size() == 1 && next.equals(((com.drarelio.doctorservice.bean.OrderPoolBean.DataBean.RecordBean) rows(home, list).get(0)).getWorkId()), 5000);
            assertEquals("", ((android.widget.TextView) row(home, list, 0, R.id.tv_workPrice)).getText().toString());
        }
    }

    @Test
    public void j10_shortcutTilesOpenTheirScreens() throws Exception {
        // Role 1 has three shortcut tiles; role 2 has four, each mapped in order to the screens
        // below.
        assertEquals(3, rows(home(1), R.id.rc_msg).size());
        View home = home(2);
        Class<?>[] screens = {MsgActivity.class, BackLogOrderActivity.class, WorkOrderRegulateActivity.class, MyClientActivity.class};
        assertEquals(4, rows(home, R.id.rc_msg).size());
        for (int i = 0; i < 4; i++) {
            // Child 0 makes click() tap the tile's whole row view.
            click(home, R.id.rc_msg, i, 0);
            // started() waits up to 3000 ms for the next started activity and compares its class
            // name.
            started(screens[i]);
        }
    }

    @Test
    public void j11_grabOrderFromPool() throws Exception {
        View home = home(1);
        // Grabs the first pool order through its button, which for role 1 sends the grab request.
        click(home, R.id.rc_work_order_list, 0, R.id.tv_snatch);
        TestSupport.waitUntil(() -> "抢单成功".equals(TestSupport.lastToast()), 5000);
        // The server marks a grabbed order with status 5.
        assertEquals(5, work("w101").get("status").getAsInt());
        // Waiting for the order's title to disappear proves the list reloaded after the grab, not
        // only that the toast appeared.
        TestSupport.waitUntil(() -> !TestSupport.visibleTexts(home).contains("居家静脉采血"), 5000);
        assertTrue(rows(home, R.id.rc_work_order_list).isEmpty());
    }

    @Test
    public void grabRefusedByServerShowsItsMessageAndDutyStewardDispatchesInstead() throws Exception {
        View home = home(1);
        // Setting status 5 before the tap makes the server refuse the grab; its refusal text is
        // then shown as a toast.
        work("w101").addProperty("status", 5);
        click(home, R.id.rc_work_order_list, 0, R.id.tv_snatch);
        TestSupport.waitUntil(() -> "该工单已被抢".equals(TestSupport.lastToast()), 5000);
        // Status 4 puts w101 back in the pool. The added slot has role tag 305, the role id of the
        // role-5 seed user, and an empty userId, leaving a place to dispatch.
        work("w101").addProperty("status", 4);
        work("w101").getAsJsonArray("slots").add(JsonParser.parseString("{\"roleTagId\":\"305\",\"userId\":\"\",\"servicerLevelIds\":[]}"));
        View duty = home(5);
        // For role 5 the same pool button is labelled as dispatch instead of grab.
        assertEquals("去派单", ((android.widget.TextView) row(duty, R.id.rc_work_order_list, 0, R.id.tv_snatch)).getText().toString());
        click(duty, R.id.rc_work_order_list, 0, R.id.tv_snatch);
        started(SendOrderActivity.class, "workId", "w101");
        // Dispatching only opens the send screen, so the order's status stays at 4.
        assertEquals(4, work("w101").get("status").getAsInt());
    }

    @Test
    public void j12_dispatchFromHome() throws Exception {
        View home = home(5);
        // The first row of role 5's dispatch list is w103, and its button opens the send screen
        // for it.
        click(home, R.id.rc_send_order, 0, R.id.tv_snatch);
        started(SendOrderActivity.class, "workId", "w103");
    }

    @Test
    public void j13_openConsultationByReceptionStatus() throws Exception {
        View home = home(2);
        click(home, R.id.rc_inquiry_msg, 0, 0);
        // With the seed reception status, the first consultation opens the preparation screen,
        // passing its row bean as the "data" extra.
        Intent prepare = started(InquiryPrepareActivity.class);
        assertEquals("c3", ((OnLineInquiryBean.DataBean.RecordBean) prepare.getSerializableExtra("data")).getConsultationId());
        // Every consultation gets reception status 3, so whichever row comes first, the tap below
        // takes the other branch.
        for (com.google.gson.JsonElement c : BackendServer.state().getAsJsonArray("consultations")) {
            c.getAsJsonObject().addProperty("receptionStatus", 3);
        }
        // A fresh home(2) reloads the consultations, so the row carries the edited status.
        click(home(2), R.id.rc_inquiry_msg, 0, 0);
        // For status 3 the tap opens the chat with the conversation, doctor and consultation ids
        // instead.
        started(ChatActivity.class, "conversationId", "20003", "doctorId", "10002", "consultationId", "c3");
    }

    @Test
    public void j14_openInProgressOrderItsPlanAndManualEntry() throws Exception {
        View home = home(1);
        click(home, R.id.rc_proceed_list, 0, 0);
        // started() compares extras through String.valueOf, so "7" and "2" match whether the app
        // put them as ints or strings.
        started(CompileOrderActivity.class, "status", "7", "patientId", "p1", "workId", "w108", "workType", "2");
        // The punch button of the same row opens the order's service plan, and ll_data opens
        // manual entry below.
        click(home, R.id.rc_proceed_list, 0, R.id.tv_punch);
        started(ServicePlanActivity.class, "planId", "plan1");
        click(home, R.id.rc_proceed_list, 0, R.id.ll_data);
        started(ManuallyActivity.class, "patientId", "p1", "workId", "w108");
    }

    /** Manual entry: a row rebound to another item (as scrolling recycles rows) shows that item's value and edits only it. */
    @Test
    public void manualEntryReboundRowKeepsValuesApart() throws Exception {
        // Logs in without home(), since the manual entry screen is opened directly with the extras
        // a row tap would pass.
        loginAs("10001", "1", "301");
        View root = open(intent(ManuallyActivity.class, "patientId", "p1", "workId", "w108")).getWindow().getDecorView();
        // Seven measurement items for w108 must load before rows are touched.
        TestSupport.waitUntil(() -> rows(root, R.id.rc_list).size() == 7, 5000);
        android.widget.EditText value = (android.widget.EditText) row(root, R.id.rc_list, 0, R.id.ed_1);
        value.setText("72");
        // Rebinding row 0's holder to position 1 repeats what scrolling does when a row is reused
        // for another item.
        list(root, R.id.rc_list).getAdapter().bindViewHolder(list(root, R.id.rc_list).findContainingViewHolder(value), 1);
        // After the rebind the field shows item 1's value, which is empty, not the 72 typed for
        // item 0.
        assertEquals("", value.getText().toString());
        // This edit must reach only item 1; item 0 must keep 72.
        value.setText("98");
        List<?> items = rows(root, R.id.rc_list);
        assertEquals("72", ((com.drarelio.doctorservice.bean.HealthAcquisitionsBean.DataBean) items.get(0)).getMeasureValue());
        assertEquals("98", ((com.drarelio.doctorservice.bean.HealthAcquisitionsBean.DataBean) items.get(1)).getMeasureValue());
    }

    @Test
    public void j15_assessFromBacklogButNotForSteward() throws Exception {
        View home = home(2);
        // Role 2's reception button on the first backlog row opens the assessment page at step 0
        // for that order and patient.
        click(home, R.id.rc_backlog_list, 0, R.id.tv_reception);
        started(AssessWebActivity.class, "workId", "w106", "patientId", "p3", "step", "0");
        // For role 3 the same button exists in the row but is not shown.
        assertFalse(row(home(3), R.id.rc_backlog_list, 0, R.id.tv_reception).isShown());
    }

    @Test
    public void j16_moreLinks() throws Exception {
        View home = home(2);
        int[] links = {R.id.tv_backlog, R.id.txt_inquiry, R.id.tv_send_order, R.id.txt_all_work_order, R.id.txt_all_proceed};
        Class<?>[] screens = {BackLogOrderActivity.class, OnLineInquiryActivity.class, OrderPoolMoreActivity.class,
                OrderPoolMoreActivity.class, WorkOrderRegulateActivity.class};
        // An empty pair list checks only the screen; the pool and dispatch links share one screen
        // and differ by the "title" extra.
        String[][] extras = {{"type", "工单待办"}, {}, {"title", "派单中心"}, {"title", "工单池"}, {"type", "进行中"}};
        for (int i = 0; i < links.length; i++) {
            // These links are views in the tab, not list rows, so they are clicked directly.
            home.findViewById(links[i]).performClick();
            started(screens[i], extras[i]);
        }
    }
}
