/*
 * Tests how SplashActivity routes at launch. With no stored login it starts LoginActivity and
 * finishes. After loginAs it starts MainActivity, which shows four tabs. A destroyed splash must
 * be removed from AppManager's activity stack.
 */
package com.drarelio.doctorservice;

import android.app.Activity;

import com.drarelio.base.utils.AppManager;
import com.drarelio.doctorservice.major.login.LoginActivity;
import com.drarelio.doctorservice.major.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J1: the launcher routes by the stored token. */
public class LaunchJobsTest extends AppTestBase {

    @Test
    public void j1_noTokenOpensLogin() throws Exception {
        // setup() runs the activity through create, start and resume, when the splash decides
        // where to go.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // follow() waits for the activity the splash started and launches it.
        Activity next = TestSupport.follow();
        assertEquals(LoginActivity.class, next.getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void j1_tokenOpensMainWithItsFourTabs() throws Exception {
        loginAs("10001", "1", "301");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity main = TestSupport.follow();
        assertEquals(MainActivity.class, main.getClass());
        // Lets the main screen's tabs render before their labels are read.
        TestSupport.settle(500);
        assertTrue(TestSupport.visibleTexts(main).containsAll(java.util.Arrays.asList("首页", "时时生活", "发现", "我的")));
    }

    /** A destroyed screen leaves the stack that logout and role switch close. */
    @Test
    public void j1_destroyedSplashLeavesScreenStack() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause().stop().destroy();
        // Reads AppManager's private activity stack by reflection, since the test has no other way
        // to see its contents.
        java.util.List<?> stack = ReflectionHelpers.getField(AppManager.getAppManager(), "mActivityStack");
        assertFalse(stack.contains(splash.get()));
    }
}
