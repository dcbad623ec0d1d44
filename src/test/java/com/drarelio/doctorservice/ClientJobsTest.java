/*
 * Drives the client list and the client details screen through their lists, tabs and side index,
 * and checks what each account sees. Helpers inherited from JobsTestBase open screens, click rows
 * and read the texts they show. Each check waits with TestSupport.waitUntil first, because lists
 * fill asynchronously. The last test adds records to BackendServer.state() before logging in, so
 * the screens load the enlarged data.
 */
package com.drarelio.doctorservice;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.drarelio.base.weight.SideIndexBar;
import com.drarelio.doctorservice.major.my.client.details.MyClientDetailsActivity;
import com.drarelio.server.BackendServer;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J57-J58: my clients and a client's details. */
public class ClientJobsTest extends JobsTestBase {

    @Test
    public void j57_myClientsInLetterGroupsWithSideIndex() throws Exception {
        // The client list is reached by a click on the home screen, and follow() returns the
        // activity that click started.
        click(home(3), R.id.rc_msg, 3, 0);
        Activity clients = follow();
        View root = clients.getWindow().getDecorView();
        // Asserting before the four rows arrive would race the asynchronous load, so this waits up
        // to 5000 ms.
        TestSupport.waitUntil(() -> rows(root, R.id.rc_list).size() == 4, 5000);
        assertEquals("我的客户", ((android.widget.TextView) clients.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(texts(row(root, R.id.rc_list, 2, 0)).contains("王建国"));
        SideIndexBar bar = clients.findViewById(R.id.sideIndexBar);
        // The bar's touchable height is its height minus mNavigationBarHeight, split into 27 equal
        // slots; that field is private, hence the reflection.
        float item = (bar.getHeight() - (int) ReflectionHelpers.getField(bar, "mNavigationBarHeight")) / 27f;
        // A touch at 25.5 slots down lands in the middle of slot index 25 rather than on a
        // boundary between two slots.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, item * 25.5f, 0));
        // The layout manager keeps a scroll target in mPendingScrollPosition until the next layout
        // pass, so reading it proves the touch moved the list to position 3 without running a
        // layout.
        assertEquals(3, (int) ReflectionHelpers.getField(((androidx.recyclerview.widget.RecyclerView) clients.findViewById(R.id.rc_list)).getLayoutManager(), "mPendingScrollPosition"));
        clickNamed(root, "张伟");
        // Tapping the client by name must start the details screen with that client's patientId,
        // p3.
        started(MyClientDetailsActivity.class, "patientId", "p3");
    }

    @Test
    public void j58_clientDetailsHeaderWorkAndRegistrationTabs() throws Exception {
        loginAs("10002", "2", "302");
        Activity details = open(intent(MyClientDetailsActivity.class, "patientId", "p1"));
        TestSupport.waitUntil(() -> texts(details).contains("王建国"), 5000);
        assertTrue(texts(details).contains("男       72岁") && texts(details).contains("110101195201011111") && texts(details).contains("13900000001"));
        assertTrue(texts(details).contains("工单服务|问诊服务"));
        // page(details) returns the pager's current page, which is the work-order tab until the
        // pager is moved.
        View work = page(details);
        TestSupport.waitUntil(() -> texts(work).contains("高血压居家管理|进行中"), 5000);
        ((androidx.viewpager.widget.ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The page is fetched again after setCurrentItem(1), because the earlier view belongs to
        // the first tab.
        View registered = page(details);
        TestSupport.waitUntil(() -> rows(registered, R.id.rc_list).size() == 2, 5000);
        assertTrue(texts(registered).contains("图文问诊|待接诊") && texts(registered).contains("图文问诊|已结束"));
        loginAs("10003", "3", "303");
        Activity steward = open(intent(MyClientDetailsActivity.class, "patientId", "p1"));
        // Waiting for rows first makes the hidden-tab assertion run against a loaded screen, not a
        // blank one.
        TestSupport.waitUntil(() -> !rows(page(steward), R.id.rc_list).isEmpty(), 5000);
        assertFalse(steward.findViewById(R.id.tabLayout).isShown());
    }

    @Test
    public void registrationTabAsksAgainForAPageThatFailedToLoad() throws Exception {
        com.google.gson.JsonArray consultations = BackendServer.state().getAsJsonArray("consultations");
        // Twenty copies of the first consultation give this patient 22 records: a first page of 20
        // rows and a second page of 2.
        for (int i = 0; i < 20; i++) consultations.add(consultations.get(0).deepCopy());
        loginAs("10002", "2", "302");
        Activity details = open(intent(MyClientDetailsActivity.class, "patientId", "p1"));
        TestSupport.waitUntil(() -> texts(details).contains("王建国"), 5000);
        ((androidx.viewpager.widget.ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(1);
        View registered = page(details);
        TestSupport.waitUntil(() -> rows(registered, R.id.rc_list).size() == 20, 5000);
        // The first load-more runs while the consultations request fails, so the list stays at 20
        // rows.
        loadMoreFailing("consultations", () -> loadMoreRegistered(registered));
        loadMoreRegistered(registered);
        // Reaching 22 rows shows that the failed second page was requested again rather than
        // skipped.
        TestSupport.waitUntil(() -> rows(registered, R.id.rc_list).size() == 22, 5000);
    }

    /** This tab's refresh layout has its own id. */
    private static void loadMoreRegistered(View page) {
        // Scrolling far past the end puts the list at its last row before the pull on the refresh
        // layout.
        list(page, R.id.rc_list).scrollBy(0, 100000);
        pull(page.findViewById(R.id.smartRefreshLayout), false);
    }
}
