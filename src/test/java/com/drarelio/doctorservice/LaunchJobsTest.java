package com.drarelio.doctorservice;

import android.app.Activity;

import com.drarelio.doctorservice.major.login.LoginActivity;
import com.drarelio.doctorservice.major.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1: the launcher routes by the stored token. */
public class LaunchJobsTest extends AppTestBase {

    @Test
    public void j1_noTokenOpensLogin() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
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
        TestSupport.settle(500);
        assertTrue(TestSupport.visibleTexts(main).containsAll(java.util.Arrays.asList("首页", "时时生活", "发现", "我的")));
    }
}
