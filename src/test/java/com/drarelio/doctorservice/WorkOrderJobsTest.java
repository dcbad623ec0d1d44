/*
 * Drives the work-order screens against the backend server's JSON state. Each test logs in with
 * loginAs, opens a screen through JobsTestBase helpers and polls until text or row counts appear.
 * It then acts by clicks and checks either the intent the screen started or the server's records
 * through work(id) and BackendServer.state(). The server state is shared and changed mid-test, for
 * instance a work status changed under an open screen, so a reload or a refused action can be
 * observed. The paging tests copy orders until the list passes one page of 20. They make one
 * load-more fail with loadMoreFailing, then check that the next loadMore still brings the missing
 * rows.
 */
package com.drarelio.doctorservice;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.drarelio.base.weight.SideIndexBar;
import com.drarelio.doctorservice.major.address.ServiceStaffActivity;
import com.drarelio.doctorservice.major.order.backlog.BackLogOrderActivity;
import com.drarelio.doctorservice.major.order.compile.CompileOrderActivity;
import com.drarelio.doctorservice.major.order.more.OrderPoolMoreActivity;
import com.drarelio.doctorservice.major.order.send.SendOrderActivity;
import com.drarelio.doctorservice.major.order.work.WorkOrderRegulateActivity;
import com.drarelio.server.BackendServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J47-J56: work orders, dispatch, plans, punch and health data. */
public class WorkOrderJobsTest extends JobsTestBase {

    /**
     * Opens the screen and then polls every ~100 ms, up to 5 s, until its texts include waitFor;
     * texts is read again on each poll.
     */
    private static Activity open(Intent intent, String waitFor) throws Exception {
        Activity a = JobsTestBase.open(intent);
        TestSupport.waitUntil(() -> texts(a).contains(waitFor), 5000);
        return a;
    }

    @Test
    public void j47_orderPoolGrabAndDispatchCentre() throws Exception {
        // The pool is reached from the home screen's all-work-order entry, as a user would reach
        // it.
        home(1).findViewById(R.id.txt_all_work_order).performClick();
        Activity pool = follow();
        TestSupport.waitUntil(() -> texts(pool).contains("居家静脉采血"), 5000);
        assertEquals("工单池", ((android.widget.TextView) pool.findViewById(R.id.tv_title)).getText().toString());
        // Tapping tv_snatch in row 0 grabs w101: the row leaves the pool and the server stores
        // status 5.
        click(pool.getWindow().getDecorView(), R.id.rc_list, 0, R.id.tv_snatch);
        TestSupport.waitUntil(() -> !texts(pool).contains("居家静脉采血"), 5000);
        assertEquals(5, work("w101").get("status").getAsInt());
        // Logged in as 10005, the dispatch centre shows other orders, and the same button there
        // starts SendOrderActivity for w103 instead of grabbing.
        loginAs("10005", "5", "305");
        Activity centre = open(intent(OrderPoolMoreActivity.class, "title", "派单中心"), "术后伤口护理");
        click(centre.getWindow().getDecorView(), R.id.rc_list, 0, R.id.tv_snatch);
        started(SendOrderActivity.class, "workId", "w103");
    }

    @Test
    public void orderPoolAsksAgainForAPageThatFailedToLoad() throws Exception {
        // The pool holds w101 alone, so 24 copies make 25 orders: a first page of 20 rows, then 5
        // more once a load-more succeeds.
        copyWork("w101", 24);
        home(1).findViewById(R.id.txt_all_work_order).performClick();
        View pool = follow().getWindow().getDecorView();
        TestSupport.waitUntil(() -> rows(pool, R.id.rc_list).size() == 20, 5000);
        // The load-more made to fail must leave the page number as it was; otherwise the next
        // loadMore would skip these 5 and the count would stay at 20.
        loadMoreFailing("works", () -> loadMore(pool));
        loadMore(pool);
        TestSupport.waitUntil(() -> rows(pool, R.id.rc_list).size() == 25, 5000);
    }

    /** Picks the person with this name on the staff screen the intent opens, and returns its result. */
    private static Intent pick(Intent staffIntent, String name) throws Exception {
        // The staff screen finishes with result code 1000 and an intent naming the picked person,
        // which the caller hands back to its own screen with receiveResult.
        Activity staff = open(staffIntent, name);
        clickNamed(staff.getWindow().getDecorView(), name);
        assertTrue(staff.isFinishing());
        assertEquals(1000, shadowOf(staff).getResultCode());
        return shadowOf(staff).getResultIntent();
    }

    @Test
    public void j48_manualDispatchFillsEachRoleAndConfirms() throws Exception {
        loginAs("10005", "5", "305");
        Activity send = open(intent(SendOrderActivity.class, "workId", "w103"), "张伟");
        View root = send.getWindow().getDecorView();
        assertTrue(texts(send).contains("护理师") && texts(send).contains("医生"));
        // Each pair is a name to pick and the user id the server must then store in that slot; row
        // 0 takes userTag "1" and row 1 takes "2".
        String[][] rows = {{"王丽", "10001"}, {"张明", "10002"}};
        for (int i = 0; i < 2; i++) {
            click(root, R.id.rc_list, i, R.id.img_add);
            Intent staff = started(ServiceStaffActivity.class, "workId", "w103", "userTag", i == 0 ? "1" : "2");
            // The picked person comes back as the staff screen's result, and only then does the
            // row show tv_confirm.
            shadowOf(send).receiveResult(staff, 1000, pick(staff, rows[i][0]));
            assertTrue(row(root, R.id.rc_list, i, R.id.tv_confirm).isShown());
            click(root, R.id.rc_list, i, R.id.tv_confirm);
            // The loop index is copied to a local that does not change, so the lambda can read it.
            int row = i;
            // The confirm button hides once the server has accepted the slot, and the slot's
            // userId is checked only after that.
            TestSupport.waitUntil(() -> !row(root, R.id.rc_list, row, R.id.tv_confirm).isShown(), 5000);
            assertEquals(rows[i][1], work("w103").getAsJsonArray("slots").get(i).getAsJsonObject().get("userId").getAsString());
        }
        // With both slots confirmed, the server moves w103 to status 3.
        assertEquals(3, work("w103").get("status").getAsInt());
        send.findViewById(R.id.tv_look_plan).performClick();
        // This intent carries only a workId, so the plan button shows a toast instead of opening a
        // screen.
        TestSupport.waitUntil(() -> "未获取患者id".equals(TestSupport.lastToast()), 3000);
    }

    @Test
    public void j49_pickServiceStaffByNameAndLetter() throws Exception {
        loginAs("10005", "5", "305");
        // The level and type filters make the list include 刘芳 and leave out 孙涛.
        java.util.ArrayList<String> levels = new java.util.ArrayList<>(java.util.Collections.singletonList("g11"));
        Intent intent = intent(ServiceStaffActivity.class, "workId", "w103", "userTag", "1", "servicerLevelIds", levels, "servicerTypeId", "st1");
        Activity staff = open(intent, "王丽");
        View root = staff.getWindow().getDecorView();
        assertTrue(texts(staff).contains("刘芳") && !texts(staff).contains("孙涛"));
        SideIndexBar bar = staff.findViewById(R.id.sideIndexBar);
        // The bar has 27 equal slots below its navigation area; a touch 22.5 slot heights down
        // falls in the middle of slot 22, counting from 0, and the overlay must show W.
        float item = (bar.getHeight() - (int) ReflectionHelpers.getField(bar, "mNavigationBarHeight")) / 27f;
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, item * 22.5f, 0));
        assertEquals("W", ((android.widget.TextView) staff.findViewById(R.id.tv_overlay)).getText().toString());
        // The letter touch must ask the layout manager to scroll to position 1, read here from its
        // pending scroll field.
        assertEquals(1, (int) ReflectionHelpers.getField(((androidx.recyclerview.widget.RecyclerView) staff.findViewById(R.id.rc_list)).getLayoutManager(), "mPendingScrollPosition"));
        EditText name = staff.findViewById(R.id.ed_name);
        // A name of only spaces is not searched: the field keeps its text.
        name.setText("  ");
        staff.findViewById(R.id.tv_confirm).performClick();
        assertEquals("  ", name.getText().toString());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // A real name is searched and the field is cleared, and the list then drops 王丽.
        name.setText("刘");
        staff.findViewById(R.id.tv_confirm).performClick();
        assertEquals("", name.getText().toString());
        TestSupport.waitUntil(() -> !texts(staff).contains("王丽"), 5000);
        clickNamed(root, "刘芳");
        // Clicking a person sets the result at once, with name and userId extras.
        assertEquals("刘芳", shadowOf(staff).getResultIntent().getStringExtra("name"));
        assertEquals("10006", shadowOf(staff).getResultIntent().getStringExtra("userId"));
    }

    @Test
    public void j50_myBacklogListsPendingWorkOrders() throws Exception {
        loginAs("10003", "3", "303");
        // The type extra picks the backlog list, which is opened once a known order shows.
        Activity backlog = open(intent(BackLogOrderActivity.class, "type", "工单待办"), "慢病风险评估");
        View page = page(backlog);
        assertEquals(2, rows(page, R.id.rc_list).size());
        assertTrue(texts(page).contains("居家康复护理") && texts(page).contains("申请时间"));
        // viewId 0 clicks the whole second row, which opens that order with its status, patient
        // and work type.
        click(page, R.id.rc_list, 1, 0);
        started(CompileOrderActivity.class, "status", "5", "workId", "w105", "patientId", "p1", "workType", "2");
        // The same backlog shows only 1 order to user 10005.
        loginAs("10005", "5", "305");
        Activity duty = open(intent(BackLogOrderActivity.class, "type", "工单待办"), "术后伤口护理");
        assertEquals(1, rows(page(duty), R.id.rc_list).size());
    }

    @Test
    public void backlogAsksAgainForAPageThatFailedToLoad() throws Exception {
        copyWork("w105", 20);
        loginAs("10003", "3", "303");
        View page = page(open(intent(BackLogOrderActivity.class, "type", "工单待办"), "慢病风险评估"));
        TestSupport.waitUntil(() -> rows(page, R.id.rc_list).size() == 20, 5000);
        loadMoreFailing("works", () -> loadMore(page));
        loadMore(page);
        TestSupport.waitUntil(() -> rows(page, R.id.rc_list).size() == 22, 5000);
    }

    @Test
    public void j51_workOrderManagementTabsAndDateFilter() throws Exception {
        loginAs("10001", "1", "301");
        // The type extra opens the management screen on that tab, where 1 order is listed.
        Activity manage = open(intent(WorkOrderRegulateActivity.class, "type", "进行中"), "高血压居家管理");
        View page = page(manage);
        assertEquals(1, rows(page, R.id.rc_list).size());
        click(page, R.id.rc_list, 0, 0);
        started(CompileOrderActivity.class, "status", "7", "workId", "w108");
        // page is read again after the tab switch, because the tab shown is now another one.
        showPage(manage, 0);
        View all = page(manage);
        TestSupport.waitUntil(() -> rows(all, R.id.rc_list).size() == 6, 5000);
        all.findViewById(R.id.tv_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 5 is the sixth month; the filter leaves 1 row, showing
        // that day.
        picker.getDatePicker().updateDate(2025, 5, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> rows(all, R.id.rc_list).size() == 1, 5000);
        assertTrue(texts(all).contains("2025-06-15") && texts(all).contains("产后上门护理"));
    }

    @Test
    public void dutyStewardOpensDispatchFromManagementList() throws Exception {
        loginAs("10005", "5", "305");
        // The one-argument open does not wait for text, so the test waits for the row count
        // instead.
        Activity manage = open(intent(WorkOrderRegulateActivity.class, "type", "全部"));
        View page = page(manage);
        TestSupport.waitUntil(() -> rows(page, R.id.rc_list).size() == 13, 5000);
        java.util.List<?> rows = rows(page, R.id.rc_list);
        for (int i = 0; i < rows.size(); i++) {
            // Only the rows whose bean has status 2 are clicked, and for this role that click
            // opens dispatch for w103.
            if (((com.drarelio.doctorservice.bean.WorkOrderRegulateBean.DataBean.RecordBean) rows.get(i)).getStatus() == 2) {
                click(page, R.id.rc_list, i, 0);
            }
        }
        started(SendOrderActivity.class, "workId", "w103");
        assertFalse(texts(page).contains("补录数据"));
    }

    /**
     * Returns the controller, not the activity, so tests can pause and resume the screen to make
     * it reload.
     */
    private static org.robolectric.android.controller.ActivityController<CompileOrderActivity> compile(String status, String patientId, String workId, int workType) throws Exception {
        org.robolectric.android.controller.ActivityController<CompileOrderActivity> c =
                launch(intent(CompileOrderActivity.class, "status", status, "patientId", patientId, "workId", workId, "workType", workType));
        // The order is treated as loaded once some text contains 岁, and 300 ms more lets the tabs
        // and buttons settle.
        TestSupport.waitUntil(() -> texts(c.get()).contains("岁"), 5000);
        TestSupport.settle(300);
        return c;
    }

    private static String title(Activity a) {
        return ((android.widget.TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    private static void waitTitle(Activity a, String title) throws Exception {
        TestSupport.waitUntil(() -> title.equals(title(a)), 5000);
    }

    @Test
    public void j52_nurseAcceptsVisitsServesAndFinishes() throws Exception {
        loginAs("10001", "1", "301");
        // At status 3 the nurse sees the accept button on tv_1; accepting finishes the screen and
        // the server stores status 5.
        Activity accept = compile("3", "p2", "w104", 2).get();
        assertEquals("待接工单", title(accept));
        assertEquals("确认接单", ((android.widget.TextView) accept.findViewById(R.id.tv_1)).getText().toString());
        accept.findViewById(R.id.tv_1).performClick();
        TestSupport.waitUntil(accept::isFinishing, 5000);
        assertEquals(5, work("w104").get("status").getAsInt());
        Activity order = compile("5", "p1", "w105", 2).get();
        assertEquals("未完成工单", title(order));
        order.findViewById(R.id.tv_1).performClick();
        // At status 5, tv_1 shows a toast and does not change the order.
        TestSupport.waitUntil(() -> "开发中".equals(TestSupport.lastToast()), 3000);
        // Each step holds tv_2's label before the click, the title after it, and the status the
        // server must then hold: 5 to 6 to 7.
        String[][] steps = {{"开始上门", "上门中工单", "6"}, {"开始服务", "进行中工单", "7"}};
        for (String[] step : steps) {
            assertEquals(step[0], ((android.widget.TextView) order.findViewById(R.id.tv_2)).getText().toString());
            order.findViewById(R.id.tv_2).performClick();
            waitTitle(order, step[1]);
            assertEquals(Integer.parseInt(step[2]), work("w105").get("status").getAsInt());
        }
        // Finishing moves the order to status 8, and the finish button is then hidden.
        order.findViewById(R.id.tv_finish).performClick();
        waitTitle(order, "已完成工单");
        assertEquals(8, work("w105").get("status").getAsInt());
        assertFalse(order.findViewById(R.id.tv_finish).isShown());
    }

    @Test
    public void orderActionsFollowRoleAndStatus() throws Exception {
        loginAs("10001", "1", "301");
        Activity reject = compile("3", "p2", "w104", 2).get();
        // At status 3, tv_2 rejects: the screen finishes and the server puts the order back to
        // status 2.
        reject.findViewById(R.id.tv_2).performClick();
        TestSupport.waitUntil(reject::isFinishing, 5000);
        assertEquals(2, work("w104").get("status").getAsInt());
        loginAs("10002", "2", "302");
        // For role 2 at status 5, tv_1 is hidden and tv_2 opens the assess page at step 0.
        Activity assess = compile("5", "p3", "w106", 1).get();
        assertFalse(assess.findViewById(R.id.tv_1).isShown());
        assess.findViewById(R.id.tv_2).performClick();
        started(com.drarelio.doctorservice.major.web.AssessWebActivity.class, "workId", "w106", "patientId", "p3", "step", "0");
        // A finished order shows the assessment result and sends tv_2 to the assess page at step
        // 4.
        Activity done = compile("8", "p2", "w109", 1).get();
        TestSupport.waitUntil(() -> texts(done).contains("轻度失能，建议居家护理每周两次。"), 5000);
        assertTrue(texts(done).contains("日常生活活动") && texts(done).contains("制定服务计划"));
        done.findViewById(R.id.tv_2).performClick();
        started(com.drarelio.doctorservice.major.web.AssessWebActivity.class, "workId", "w109", "step", "4");
        loginAs("10003", "3", "303");
        // For role 3, tv_2 is hidden and tv_1 only shows a toast.
        Activity steward = compile("5", "p1", "w105", 2).get();
        assertFalse(steward.findViewById(R.id.tv_2).isShown());
        steward.findViewById(R.id.tv_1).performClick();
        TestSupport.waitUntil(() -> "功能修改中。。。".equals(TestSupport.lastToast()), 3000);
        loginAs("10005", "5", "305");
        // For role 5 the whole action bar is hidden.
        Activity duty = compile("3", "p2", "w104", 2).get();
        assertFalse(duty.findViewById(R.id.ll_layout).isShown());
    }

    @Test
    public void reloadedOrderDropsTheButtonsItsNewStatusHasNot() throws Exception {
        loginAs("10001", "1", "301");
        org.robolectric.android.controller.ActivityController<CompileOrderActivity> c = compile("3", "p2", "w104", 2);
        assertTrue(c.get().findViewById(R.id.ll_layout).isShown());
        // The server status is changed under the open screen; pause and resume make it reload,
        // take the new title and hide the action bar.
        work("w104").addProperty("status", 12);
        c.pause().resume();
        waitTitle(c.get(), "已接单工单");
        assertFalse(c.get().findViewById(R.id.ll_layout).isShown());
    }

    @Test
    public void stewardReassignsANurseAndCallsTheTeam() throws Exception {
        loginAs("10003", "3", "303");
        Activity order = compile("5", "p1", "w105", 2).get();
        View root = order.getWindow().getDecorView();
        // For the steward only row 0 can be reassigned, and row 1's call icon starts a dial intent
        // with that member's number.
        assertTrue(row(root, R.id.rc_list, 0, R.id.tv_reassignment).isShown());
        assertFalse(row(root, R.id.rc_list, 1, R.id.tv_reassignment).isShown());
        click(root, R.id.rc_list, 1, R.id.img_call);
        assertEquals("tel:13800000003", TestSupport.nextStarted().getData().toString());
        click(root, R.id.rc_list, 0, R.id.tv_reassignment);
        Intent staff = started(ServiceStaffActivity.class, "workId", "w105", "userTag", "1");
        // The picked person replaces slot 0 on the server, and the screen then lists that name.
        shadowOf(order).receiveResult(staff, 1000, pick(staff, "刘芳"));
        TestSupport.waitUntil(() -> texts(order).contains("刘芳"), 5000);
        assertEquals("10006", work("w105").getAsJsonArray("slots").get(0).getAsJsonObject().get("userId").getAsString());
    }

    @Test
    public void actionRefusedByServerShowsItsMessage() throws Exception {
        loginAs("10001", "1", "301");
        Activity order = compile("5", "p1", "w105", 2).get();
        // The screen still shows the status-5 action, but the server holds status 6, refuses it,
        // and its message is shown as a toast.
        work("w105").addProperty("status", 6);
        order.findViewById(R.id.tv_2).performClick();
        TestSupport.waitUntil(() -> "工单当前状态为上门中，不能执行此操作".equals(TestSupport.lastToast()), 5000);
    }

    private static void showPage(Activity a, int page) {
        ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(page);
    }

    @Test
    public void j53_orderTabsShowPlanWarningsAndHealthData() throws Exception {
        loginAs("10001", "1", "301");
        // A status-7 order has three tabs, and tv_2 changes with them: a punch label on the plan
        // tab, hidden on warnings, a manual-entry label on health data.
        Activity order = compile("7", "p1", "w108", 2).get();
        View plan = page(order);
        TestSupport.waitUntil(() -> texts(plan).contains("服药提醒"), 5000);
        assertTrue(texts(order).contains("服务计划|预警消息|健康数据") && texts(plan).contains("测量血压"));
        // The week button swaps the day's items for the week's.
        plan.findViewById(R.id.radio_week).performClick();
        TestSupport.waitUntil(() -> texts(plan).contains("康复训练") && !texts(plan).contains("服药提醒"), 5000);
        android.widget.TextView tv2 = order.findViewById(R.id.tv_2);
        assertEquals("去打卡", tv2.getText().toString());
        showPage(order, 1);
        assertFalse(tv2.isShown());
        View warnings = page(order);
        TestSupport.waitUntil(() -> rows(warnings, R.id.rc_list).size() == 3, 5000);
        assertTrue(texts(row(warnings, R.id.rc_list, 0, 0)).contains("未按时服药"));
        showPage(order, 2);
        assertEquals("手动录入", tv2.getText().toString());
        View health = page(order);
        TestSupport.waitUntil(() -> rows(health, R.id.rc_list).size() == 3, 5000);
        // The three rows' texts are joined, so the three levels and the value 145 can each be
        // found in any of them.
        String rows = texts(row(health, R.id.rc_list, 0, 0)) + texts(row(health, R.id.rc_list, 1, 0))
                + texts(row(health, R.id.rc_list, 2, 0));
        assertTrue(rows.contains("偏低") && rows.contains("正常") && rows.contains("偏高") && rows.contains("145"));
        tv2.performClick();
        started(com.drarelio.doctorservice.major.order.manually.ManuallyActivity.class, "patientId", "p1", "workId", "w108");
    }

    @Test
    public void planTabFollowsThePickedDay() throws Exception {
        loginAs("10001", "1", "301");
        View plan = page(compile("7", "p1", "w108", 2).get());
        TestSupport.waitUntil(() -> texts(plan).contains("服药提醒"), 5000);
        // Picking twice checks that the second day replaces the first: zero-based month 4 gives no
        // items, month 5 gives 2.
        for (int month : new int[]{4, 5}) {
            plan.findViewById(R.id.img_time).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.getDatePicker().updateDate(2025, month, 1);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.waitUntil(() -> rows(plan, R.id.rc_list).size() == (month == 4 ? 0 : 2), 5000);
        }
    }

    @Test
    public void planTabsOfANotStartedOrderAndHandbook() throws Exception {
        loginAs("10001", "1", "301");
        Activity order = compile("5", "p1", "w105", 2).get();
        // An order not yet started shows day, week and month tabs instead, and hides the plan's
        // radio buttons.
        assertTrue(texts(order).contains("日计划|周计划|月计划"));
        View day = page(order);
        TestSupport.waitUntil(() -> texts(day).contains("服药提醒"), 5000);
        assertFalse(day.findViewById(R.id.radio_group).isShown());
        // The item's data area opens its handbook with item id it1.
        click(day, R.id.rc_list, 0, R.id.ll_data);
        started(com.drarelio.doctorservice.major.web.LookHandbookWebActivity.class, "itemId", "it1");
        showPage(order, 2);
        View month = page(order);
        TestSupport.waitUntil(() -> texts(month).contains("健康评估复查"), 5000);
        assertEquals(1, rows(month, R.id.rc_list).size());
    }

    @Test
    public void warningMessagesLoadMoreUntilTotalCount() throws Exception {
        // 42 alarms are added to the 3 already on w108, 45 in all, so pages give 20, 40 and then
        // 45; the minutes run from 10 to 51.
        for (int i = 0; i < 42; i++) {
            BackendServer.state().getAsJsonArray("alarms").add(com.google.gson.JsonParser.parseString("{\"workId\":\"w108\",\"alarmName\":\"血氧偏低"
                    + i + "\",\"alarmCode\":\"9002\",\"createdTime\":\"2025-05-01 08:" + (10 + i) + ":00\"}"));
        }
        loginAs("10001", "1", "301");
        Activity order = compile("7", "p1", "w108", 2).get();
        showPage(order, 1);
        View warnings = page(order);
        for (int size : new int[]{20, 40, 45}) {
            TestSupport.waitUntil(() -> rows(warnings, R.id.rc_list).size() == size, 5000);
            TestSupport.settle(1200);
            // Only the first load-more is made to fail, and the loop's next loadMore must still
            // reach 40.
            if (size == 20) {
                // a load-more that fails gives its page back
                loadMoreFailing("alarms", () -> loadMore(warnings));
            }
            loadMore(warnings);
        }
        TestSupport.settle(500);
        // A load-more after all 45 rows adds nothing and leaves no loading footer.
        assertEquals(45, rows(warnings, R.id.rc_list).size());
        assertFalse(texts(warnings).contains("正在加载..."));
    }

    @Test
    public void workOrderListLoadsMoreUntilTotalCount() throws Exception {
        // Ten copies join the 13 orders this user sees, 23 in all: a page of 20, then 3.
        copyWork("w111", 10);
        loginAs("10005", "5", "305");
        org.robolectric.android.controller.ActivityController<Activity> c = launch(intent(WorkOrderRegulateActivity.class));
        View all = page(c.get());
        TestSupport.waitUntil(() -> rows(all, R.id.rc_list).size() == 20, 5000);
        // a load-more that fails gives its page back: the next one asks for page 2 again
        loadMoreFailing("works", () -> loadMore(all));
        loadMore(all);
        TestSupport.waitUntil(() -> rows(all, R.id.rc_list).size() == 23, 5000);
        TestSupport.settle(1200);
        loadMore(all);
        TestSupport.settle(500);
        assertFalse(texts(all).contains("正在加载..."));
        // Resuming reloads the list from its first page, so it drops back to 20 rows.
        c.pause().resume();
        TestSupport.settle(1000);
        assertEquals(20, rows(all, R.id.rc_list).size());
    }

    @Test
    public void j54_servicePlanTabsOpenPunchDetailsAndHandbook() throws Exception {
        loginAs("10001", "1", "301");
        // The plan screen opens on its day tab.
        Activity plan = open(intent(com.drarelio.doctorservice.major.plan.ServicePlanActivity.class, "planId", "plan1"), "服药提醒");
        View day = page(plan);
        assertTrue(texts(plan).contains("服务计划") && texts(plan).contains("日计划|周计划|月计划") && texts(day).contains("测量血压|1|/ 1"));
        // Clicking row 0 opens its punch page with the item as JSON text, and its data area opens
        // the handbook.
        click(day, R.id.rc_list, 0, 0);
        assertTrue(started(com.drarelio.doctorservice.major.web.PunchWebActivity.class).getStringExtra("planItem").contains("\"planItemId\":\"pi1\""));
        click(day, R.id.rc_list, 0, R.id.ll_data);
        started(com.drarelio.doctorservice.major.web.LookHandbookWebActivity.class, "itemId", "it1");
        // Row 1's punch button starts the punch card screen with the item bean as a serializable
        // extra.
        click(day, R.id.rc_list, 1, R.id.tv_punch);
        assertEquals("pi2", ((com.drarelio.doctorservice.bean.PlanListDataBean.DataBean.PlanItemsBean) started(
                com.drarelio.doctorservice.major.punch.PunchCardActivity.class).getSerializableExtra("data")).getPlanItemId());
        showPage(plan, 1);
        View week = page(plan);
        TestSupport.waitUntil(() -> texts(week).contains("康复训练"), 5000);
        loginAs("10003", "3", "303");
        Activity steward = open(intent(com.drarelio.doctorservice.major.plan.ServicePlanActivity.class, "planId", "plan1"), "服药提醒");
        // For the steward, the punch button in the rows is hidden.
        assertFalse(row(page(steward), R.id.rc_list, 0, R.id.tv_punch).isShown());
    }

    @Test
    public void j55_pictureAndTextPunch() throws Exception {
        loginAs("10001", "1", "301");
        Activity plan = open(intent(com.drarelio.doctorservice.major.plan.ServicePlanActivity.class, "planId", "plan1"), "服药提醒");
        click(page(plan), R.id.rc_list, 1, R.id.tv_punch);
        Activity punch = follow();
        assertTrue(texts(punch).contains("图文打卡") && texts(punch).contains("服药提醒"));
        // Punching with neither text nor picture shows a toast and sends nothing.
        punch.findViewById(R.id.btn_punch_card).performClick();
        TestSupport.waitUntil(() -> "请输入内容或图片".equals(TestSupport.lastToast()), 3000);
        click(punch.getWindow().getDecorView(), R.id.rc_list, 0, R.id.ll_layout_add);
        java.io.File photo = java.io.File.createTempFile("punch", ".png");
        // The file holds only the first four bytes of a PNG signature, enough for a non-empty
        // image file.
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getPath());
        // Both paths point to the same file, so it is found whichever one the upload reads.
        media.setAndroidQToPath(photo.getPath());
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media)));
        // The dialog closes when the upload has ended; the punch is sent after that.
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);
        ((EditText) punch.findViewById(R.id.ed_content)).setText("已按时服药");
        punch.findViewById(R.id.btn_punch_card).performClick();
        TestSupport.waitUntil(() -> "打卡成功".equals(TestSupport.lastToast()) && punch.isFinishing(), 5000);
        com.google.gson.JsonArray feedbacks = BackendServer.state().getAsJsonArray("feedbacks");
        // The newest feedback on the server must carry the item, the typed text and one
        // attachment.
        com.google.gson.JsonObject last = feedbacks.get(feedbacks.size() - 1).getAsJsonObject();
        assertEquals("pi2", last.get("planItemId").getAsString());
        assertEquals("已按时服药", last.get("feedbackResult").getAsString());
        assertEquals(1, last.getAsJsonArray("attachmentIds").size());
    }

    /** Gives the picker's answer: these image files. */
    private static void pickImages(java.io.File... files) {
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        for (java.io.File f : files) {
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setPath(f.getPath());
            media.setAndroidQToPath(f.getPath());
            picked.add(media);
        }
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(picked);
    }

    @Test
    public void punchWaitsForEveryUploadAndSendsOnlyTheLatestSelection() throws Exception {
        loginAs("10001", "1", "301");
        Activity plan = open(intent(com.drarelio.doctorservice.major.plan.ServicePlanActivity.class, "planId", "plan1"), "服药提醒");
        click(page(plan), R.id.rc_list, 1, R.id.tv_punch);
        Activity punch = follow();
        click(punch.getWindow().getDecorView(), R.id.rc_list, 0, R.id.ll_layout_add);
        java.io.File photo = java.io.File.createTempFile("punch", ".png");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // A slow image: a pipe, whose upload waits until the test releases it below.
        java.io.File slow = new java.io.File(photo.getPath() + ".slow.png");
        // A named pipe blocks any reader until a writer opens and closes it, so this image's
        // upload stays pending; this needs mkfifo on the host.
        new ProcessBuilder("mkfifo", slow.getPath()).start().waitFor();
        try {
            // With one upload stuck, the dialog is still open 1.5 s later.
            pickImages(slow, photo);
            TestSupport.settle(1500);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // A new selection of one image closes the dialog even though the earlier read still
            // waits.
            pickImages(photo);
            TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);
        } finally {
            // The image becomes an ordinary empty file, and the read still waiting on the pipe ends.
            java.io.File pipe = new java.io.File(slow + ".pipe");
            // The pipe is moved aside and an empty file put at its old path, then the shell opens
            // the pipe to write and closes it, so the waiting read sees end of input; destroy ends
            // the shell if it is still waiting after 10 s.
            java.nio.file.Files.move(slow.toPath(), pipe.toPath());
            slow.createNewFile();
            Process release = new ProcessBuilder("sh", "-c", ": > '" + pipe + "'").start();
            release.waitFor(10, java.util.concurrent.TimeUnit.SECONDS);
            release.destroy();
        }
        // Lets the released upload finish before the punch, which must still carry one attachment.
        TestSupport.settle(1000);
        ((EditText) punch.findViewById(R.id.ed_content)).setText("已按时服药");
        punch.findViewById(R.id.btn_punch_card).performClick();
        TestSupport.waitUntil(() -> "打卡成功".equals(TestSupport.lastToast()), 5000);
        com.google.gson.JsonArray feedbacks = BackendServer.state().getAsJsonArray("feedbacks");
        assertEquals(1, feedbacks.get(feedbacks.size() - 1).getAsJsonObject().getAsJsonArray("attachmentIds").size());
    }

    @Test
    public void j56_manualHealthEntrySavedAndListedBack() throws Exception {
        loginAs("10001", "1", "301");
        org.robolectric.android.controller.ActivityController<CompileOrderActivity> c = compile("7", "p1", "w108", 2);
        showPage(c.get(), 2);
        c.get().findViewById(R.id.tv_2).performClick();
        Activity manual = follow();
        // The manual entry screen lists 7 fields.
        TestSupport.waitUntil(() -> rows(manual.getWindow().getDecorView(), R.id.rc_list).size() == 7, 5000);
        View root = manual.getWindow().getDecorView();
        String[] values = {"72", "98", "36.5", "80", "120", "5.5", "300"};
        // Only the first six fields are filled, so the save is refused with a toast.
        for (int i = 0; i < 6; i++) ((EditText) row(root, R.id.rc_list, i, R.id.ed_1)).setText(values[i]);
        manual.findViewById(R.id.tv_save).performClick();
        TestSupport.waitUntil(() -> "请完善其他数据".equals(TestSupport.lastToast()), 3000);
        ((EditText) row(root, R.id.rc_list, 6, R.id.ed_1)).setText(values[6]);
        manual.findViewById(R.id.tv_save).performClick();
        // After the seventh field is filled the save succeeds and the screen finishes; the server
        // then holds 10 records, 3 from before and the 7 new ones.
        TestSupport.waitUntil(manual::isFinishing, 5000);
        assertEquals(10, BackendServer.state().getAsJsonArray("healthData").size());
        // Reloading the order shows all 10 records, and row 0 holds the seventh value, 300.
        c.pause().resume();
        TestSupport.settle(500);
        showPage(c.get(), 2);
        View health = page(c.get());
        TestSupport.waitUntil(() -> rows(health, R.id.rc_list).size() == 10, 5000);
        assertTrue(texts(row(health, R.id.rc_list, 0, 0)).contains("300"));
    }

    /** J51: the date filter's picker offers whole years, January 1 of its first to December 31 of its last. */
    @Test
    public void j51_datePickerCoversWholeYears() throws Exception {
        loginAs("10001", "1", "301");
        Activity manage = open(intent(WorkOrderRegulateActivity.class, "type", "全部"));
        View all = page(manage);
        TestSupport.waitUntil(() -> rows(all, R.id.rc_list).size() == 6, 5000);
        all.findViewById(R.id.tv_time).performClick();
        android.widget.DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        // The pattern formats the picker's millisecond bounds in the default time zone, so only
        // whole days are compared.
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        assertEquals("2000-01-01", day.format(picker.getMinDate()));
        assertEquals("2060-12-31", day.format(picker.getMaxDate()));
    }
}
