package com.drarelio.doctorservice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the home, work-order and client job tests: starts screens (and destroys them after the test, so that their
 * fragments stop observing the app's static LiveDataBus), reaches list rows and their child views.
 */
abstract class JobsTestBase extends AppTestBase {
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** ButterKnife's click debouncer is re-armed by a main-looper post that a test ending early may leave unrun. */
    @Before
    public void armClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app
            }
        }
        started.clear();
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> launch(Intent intent) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        started.add(c);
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

    static String texts(View root) {
        return String.join("|", TestSupport.visibleTexts(root));
    }

    static String texts(Activity activity) {
        return String.join("|", TestSupport.visibleTexts(activity));
    }

    /** The view of the activity's first visible fragment of this type. */
    static View fragmentView(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.isVisible()) return f.getView();
        }
        throw new AssertionError("no visible " + type.getSimpleName());
    }
}
