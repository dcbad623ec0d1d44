package com.drarelio.doctorservice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarelio.doctorservice.major.home.HomeFragment;
import com.drarelio.server.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the home, work-order and client job tests: starts screens, reaches list rows and their child views.
 */
abstract class JobsTestBase extends AppTestBase {
    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> launch(Intent intent) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        TestSupport.STARTED.add(c);
        return c;
    }

    static Activity open(Intent intent) throws Exception {
        return launch(intent).get();
    }

    /** Waits for the next activity the app starts and starts it. */
    static Activity follow() throws Exception {
        Intent[] found = new Intent[1];
        TestSupport.waitUntil(() -> (found[0] = TestSupport.nextStarted()) != null, 5000);
        return open(found[0]);
    }

    private static final String[][] USERS = {{"10001", "1", "301", "王丽"}, {"10002", "2", "302", "张明"},
            {"10003", "3", "303", "李娜"}, {"10005", "5", "305", "赵强"}};

    /** Logs in as the seed user of this role (1, 2, 3 or 5), opens the main screen and returns its home tab once loaded. */
    static View home(int role) throws Exception {
        String[] u = USERS[role == 5 ? 3 : role - 1];
        loginAs(u[0], u[1], u[2]);
        FragmentActivity main = (FragmentActivity) open(intent(MainActivity.class));
        View home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) home = f.getView();
        View shown = home;
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(shown).contains(u[3]), 5000);
        TestSupport.settle(800);
        while (TestSupport.nextStarted() != null) ;
        return home;
    }

    /** A work order in the backend stand-in's live state. */
    static JsonObject work(String workId) {
        for (JsonElement w : BackendServer.state().getAsJsonArray("works")) {
            if (w.getAsJsonObject().get("workId").getAsString().equals(workId)) return w.getAsJsonObject();
        }
        throw new AssertionError(workId);
    }

    /** Adds n copies of a work order, with the ids x0, x1, ... */
    static void copyWork(String workId, int n) {
        for (int i = 0; i < n; i++) {
            JsonObject copy = work(workId).deepCopy();
            copy.addProperty("workId", "x" + i);
            BackendServer.state().getAsJsonArray("works").add(copy);
        }
    }

    static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    static List<?> rows(View root, int id) {
        return ((BaseQuickAdapter<?, ?>) list(root, id).getAdapter()).getData();
    }

    /** The row's view (after a layout pass), or its child with this id when child != 0. */
    static View row(View root, int id, int position, int child) {
        RecyclerView rv = list(root, id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        return child == 0 ? item : item.findViewById(child);
    }

    static void click(View root, int id, int position, int child) {
        row(root, id, position, child).performClick();
    }

    /** Taps the row showing this name in a list of letter groups (each group a list R.id.rc_list in a list R.id.rc_list). */
    static void clickNamed(View root, String name) {
        for (int g = 0; g < rows(root, R.id.rc_list).size(); g++) {
            View group = row(root, R.id.rc_list, g, 0);
            for (int i = 0; i < rows(group, R.id.rc_list).size(); i++) {
                if (!texts(row(group, R.id.rc_list, i, 0)).contains(name)) continue;
                click(group, R.id.rc_list, i, 0);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The view of the page a pager (id R.id.viewpager) shows. */
    static View page(Activity activity) {
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.viewpager);
        return ((com.drarelio.base.adapter.FsFragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** An intent for the screen with these extras (key, value pairs), as the app puts them. */
    static Intent intent(Class<?> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) intent.putExtra((String) extras[i], (int) (Integer) v);
            else if (v instanceof java.io.Serializable && !(v instanceof String)) intent.putExtra((String) extras[i], (java.io.Serializable) v);
            else intent.putExtra((String) extras[i], (String) v);
        }
        return intent;
    }

    /** Waits for the next started activity; checks its screen and extras (key, value as text pairs). */
    static Intent started(Class<?> screen, String... extras) throws Exception {
        Intent[] found = new Intent[1];
        TestSupport.waitUntil(() -> (found[0] = TestSupport.nextStarted()) != null, 3000);
        org.junit.Assert.assertEquals(screen.getName(), found[0].getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            org.junit.Assert.assertEquals(extras[i + 1], String.valueOf(found[0].getExtras().get(extras[i])));
        }
        return found[0];
    }

    /** A pull on a refresh layout: down = pull to refresh, up = pull to load more. */
    static void pull(View layout, boolean down) {
        layout.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 1000, 0));
        layout.onTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 0, down ? 3000 : -1000, 0));
    }

    /** Scrolls the list R.id.rc_list to its end and pulls up, as a user asks for the next page. */
    static void loadMore(View page) {
        list(page, R.id.rc_list).scrollBy(0, 100000);
        pull(page.findViewById(R.id.refreshLayout), false);
    }

    /** Asks for the next page while the backend's list under key is unreadable, waits for the error, then restores it. */
    static void loadMoreFailing(String key, Runnable loadMore) throws Exception {
        JsonElement saved = BackendServer.state().get(key);
        BackendServer.state().addProperty(key, "down");
        loadMore.run();
        TestSupport.waitUntil(() -> "请求有误".equals(TestSupport.lastToast()), 5000);
        BackendServer.state().add(key, saved);
        TestSupport.settle(1200);
    }

    static String texts(View root) {
        return String.join("|", TestSupport.visibleTexts(root));
    }

    static String texts(Activity activity) {
        return String.join("|", TestSupport.visibleTexts(activity));
    }
}
