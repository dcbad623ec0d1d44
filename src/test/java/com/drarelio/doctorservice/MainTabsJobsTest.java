/*
 * Drives the main screen under Robolectric and checks three things: the update check that runs
 * when it opens, the health tab's banner, and the discover tab's article lists. Most tests log in
 * through the base class, build MainActivity, and tap a bottom-bar tab by its label. They then
 * poll until the test backend's answers reach the views, the dialogs or the started intents. The
 * helpers openMainTab, fragment, rows and drag are also imported by other test classes, so
 * changing them changes those tests too. Two tests need no screen: one calls a request observer
 * directly, and one loads a picture into a bare ImageView.
 */
package com.drarelio.doctorservice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarelio.base.adapter.FsFragmentAdapter;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.major.discover.DiscoverFragment;
import com.drarelio.doctorservice.major.discover.DiscoverWebActivity;
import com.drarelio.doctorservice.major.health.HealthFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static android.os.Looper.getMainLooper;
import static com.drarelio.doctorservice.LoginJobsTest.dialogWith;
import static com.drarelio.doctorservice.LoginJobsTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8 update check when Main starts, J17 health banner, J18 discover articles. */
public class MainTabsJobsTest extends AppTestBase {

    /** Main as the splash opens it for the stored session, with the named bottom tab tapped. */
    static ActivityController<MainActivity> openMainTab(String tab) {
        // Robolectric's setup() runs the activity through create, start, resume and visible, so
        // the bottom bar is laid out before its touchables are read.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // getTouchables returns only views that can be touched, and every TextView whose text
        // equals the label is tapped. If no label matches, nothing is tapped and Main stays on its
        // first tab without any error, so a later fragment lookup is what fails.
        for (View v : main.getWindow().getDecorView().findViewById(R.id.navigationBar).getTouchables()) {
            if (v instanceof TextView && tab.equals(((TextView) v).getText().toString())) v.performClick();
        }
        // Runs the tasks posted by the tap, such as the fragment transaction, so callers can find
        // the tab's fragment as soon as this returns.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    /**
     * Looks only at the activity's top-level fragments, not child fragments, and returns the first
     * one of the type. A missing fragment fails the test with the class name instead of returning
     * null.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Counts the adapter's data, not the laid-out children, so rows scrolled off screen still
     * count. The cast fails if the list's adapter is not a BaseQuickAdapter.
     */
    static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** A finger drag of dy pixels over the view. */
    static void drag(View view, float dy) {
        // All three events share the down time t and follow at 0, 50 and 100 ms. The finger stays
        // at x=100 and moves from y=300 to 300+dy, so dy=400 ends at y=700. A positive dy is a
        // downward pull.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
        // Lets the refresh layout run the work it posted in response to the touch events.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void j8_updateCheckOnStartDownloadsWithProgress() throws Exception {
        loginAs("10001", "1", "301");
        openMainTab("首页");
        // The update dialog only appears after the backend answers the check that Main starts, so
        // the test polls for up to 5000 ms.
        TestSupport.waitUntil(() -> dialogWith(R.id.mBTNowUpdate) != null, 5000);
        View dialog = dialogWith(R.id.mBTNowUpdate);
        assertEquals("1.1.0版本：优化工单列表，修复已知问题。", ((TextView) dialog.findViewById(R.id.mTVUpdateText)).getText().toString());
        assertTrue(dialog.findViewById(R.id.mTVNoUpdate).isShown());
        dialog.findViewById(R.id.mBTNowUpdate).performClick();
        // Tapping update swaps the button for the progress row at once, before any bytes arrive.
        assertTrue(dialog.findViewById(R.id.rl_progress).isShown());
        assertFalse(dialog.findViewById(R.id.mBTNowUpdate).isShown());
        Intent[] install = new Intent[1];
        // The lambda can only capture effectively final locals, so the intent is stored through a
        // one-slot array. nextStarted takes the next started intent off the queue, so it is polled
        // until the installer intent shows up.
        TestSupport.waitUntil(() -> (install[0] = TestSupport.nextStarted()) != null, 8000);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // Progress must already read 100% when the installer is started, and the dialog must be
        // closed by then.
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_progress)).getText().toString());
        assertNull(dialogWith(R.id.mBTNowUpdate));
        // The downloaded file is looked up in the app cache by the last path segment of the
        // intent's data URI, and its bytes must match what the test backend serves.
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), install[0].getData().getLastPathSegment());
        assertEquals("upgrade package 1.1.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void j17_healthBannerOpensLiveMiniProgram() throws Exception {
        loginAs("10001", "1", "301");
        FragmentActivity main = openMainTab("时时生活").get();
        ImageView banner = fragment(main, HealthFragment.class).getView().findViewById(R.id.img);
        // The banner can only be tapped usefully once its image has loaded, which gives it a
        // drawable.
        TestSupport.waitUntil(() -> banner.getDrawable() != null, 8000);
        banner.performClick();
        // WeChat is not installed here: the SDK check stops the request with this hint.
        waitToast("请先安装微信");
    }

    @Test
    public void j18_discoverArticlesByCategory() throws Exception {
        loginAs("10001", "1", "301");
        FragmentActivity main = openMainTab("发现").get();
        DiscoverFragment discover = fragment(main, DiscoverFragment.class);
        TabLayout tabs = discover.getView().findViewById(R.id.tab_layout);
        // The category tabs are built from a backend response, so the test waits until all three
        // exist.
        TestSupport.waitUntil(() -> tabs.getTabCount() == 3, 5000);
        assertEquals("慢病管理", tabs.getTabAt(1).getText().toString());
        // The first child fragment of the discover fragment holds the page for the first category.
        View page = discover.getChildFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.rc_list);
        TestSupport.waitUntil(() -> rows(list) == 20, 5000);

        // A large scroll reaches the end of the list and asks for page 2. That page adds one row,
        // giving 20 + 1 = 21.
        list.scrollBy(0, 100000);
        TestSupport.waitUntil(() -> rows(list) == 21, 5000);
        // Waits for the load-more to finish before a second scroll to the end, which must add
        // nothing because no later page exists.
        TestSupport.settle(600);
        list.scrollBy(0, 100000);
        TestSupport.settle(600);
        assertEquals("no page after the last", 21, rows(list));

        // Scrolls back to the top first; otherwise the drag would scroll the list instead of
        // pulling it to refresh.
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        // A 400 px pull from the top reloads page 1, which replaces the 21 rows with 20 rather
        // than adding to them.
        drag(page.findViewById(R.id.refreshLayout), 400);
        TestSupport.waitUntil(() -> rows(list) == 20, 5000);

        // The tap opens the article screen with the id of the first article as an extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = TestSupport.nextStarted();
        assertEquals(DiscoverWebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a01", article.getStringExtra("articleId"));
    }

    /** Every request's observer reports an HTTP error status, and a success without data as success. */
    @Test
    public void requestObserverReportsHttpErrorAndSuccessWithoutData() {
        // Slot 0 takes the error message and slot 1 the success message. The anonymous class can
        // write into the array even though the array itself is final.
        String[] got = new String[2];
        BaseObserver<Object> observer = new BaseObserver<Object>() {
            @Override
            public void onError(String message) {
                got[0] = message;
            }

            @Override
            public void onSuccess(String message) {
                got[1] = message;
            }
        };
        // An HTTP 500 with an empty body, built with no media type, must map to the generic
        // network-error text.
        observer.onError(new HttpException(Response.error(500, ResponseBody.create(null, ""))));
        assertEquals("网络异常", got[0]);

        // Clears the error slot so that the next assertion proves onNext reported no error.
        got[0] = null;
        // A response with code 0 and a message but no data field must still count as success. Only
        // the presence of a success message is checked, not its text.
        observer.onNext(JsonParser.parseString("{\"code\":0,\"msg\":\"成功\"}"));
        assertNull(got[0]);
        assertNotNull(got[1]);
    }

    /** J18: the discover pager drops its pages and builds them again. */
    @Test
    public void j18_discoverPagerRebuildsItsPages() throws Exception {
        loginAs("10001", "1", "301");
        DiscoverFragment discover = fragment(openMainTab("发现").get(), DiscoverFragment.class);
        TabLayout tabs = discover.getView().findViewById(R.id.tab_layout);
        TestSupport.waitUntil(() -> tabs.getTabCount() == 3, 5000);
        FsFragmentAdapter adapter = (FsFragmentAdapter) ((ViewPager) discover.getView().findViewById(R.id.viewpager)).getAdapter();
        // setNewFragments drops the pager's pages. Idling lets the pager build them again before
        // the first page is read.
        adapter.setNewFragments();
        shadowOf(getMainLooper()).idle();
        // getItem(0) returns the rebuilt first page, whose list must load its 20 rows again.
        RecyclerView list = adapter.getItem(0).getView().findViewById(R.id.rc_list);
        TestSupport.waitUntil(() -> rows(list) == 20, 5000);
    }

    /** GlideLoader.loadRounded crops the picture and makes its corners see-through. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundedPictureHasRoundCorners() throws Exception {
        // Native graphics mode makes Robolectric decode and draw real pixels, so the alpha checks
        // below read real transparency.
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // The 64 by 64 layout size gives the loader a target size; 16 is the corner radius passed
        // with it.
        view.setLayoutParams(new ViewGroup.LayoutParams(64, 64));
        GlideLoader.loadRounded("http://127.0.0.1:" + PORT + "/img/a.png", view, 16);
        // Keeps the drawable shown before the load finishes, which may be null, so that the wait
        // ends when a different one is set.
        Drawable placeholder = view.getDrawable();
        TestSupport.waitUntil(() -> view.getDrawable() != placeholder, 8000);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The top-left pixel lies outside the rounded corner and must be fully clear. A pixel well
        // inside the picture must stay opaque at 255.
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
        assertEquals(255, Color.alpha(shown.getPixel(32, 32)));
    }
}
