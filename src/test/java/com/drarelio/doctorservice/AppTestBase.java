package com.drarelio.doctorservice;

import com.drarelio.base.utils.SPUtils;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.utils.SPKey;
import com.drarelio.server.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Base of the job tests: the backend stand-in answers on loopback (port 18090 as the app's setting says, or
 * -Dtest.port=N to run builds side by side), its state back at the seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final int PORT = Integer.getInteger("test.port", 18090);
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetServer() {
        BackendServer.reset();
        Constants.sBaseUrl = "http://127.0.0.1:" + PORT + "/";
        // ButterKnife's click debouncer is re-armed by a main-looper post that a test ending early may leave unrun.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Robolectric keeps started screens alive; their fragments would go on observing the app's static LiveDataBus. */
    @After
    public void destroyScreens() throws Exception {
        // late answers of this test's requests (toasts posted from IO threads) land here, not in the next test's setup
        TestSupport.settle(500);
        for (ActivityController<?> c : TestSupport.STARTED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app
            }
        }
        TestSupport.STARTED.clear();
    }

    /** Stores a session as the login screen does (token, user id, role), so that the app starts logged in. */
    protected static String loginAs(String userId, String role, String roleTagId) {
        String token = BackendServer.tokenFor(userId);
        SPUtils sp = SPUtils.init(SPKey.USER_INFO_SP_NAME);
        sp.putString(SPKey.TOKEN_NAME_KEY_NAME, token);
        sp.putString(SPKey.USER_ID_NAME_KEY_NAME, userId);
        sp.putString(SPKey.USER_ROLE, role);
        sp.putString(SPKey.USER_ROLE_ID, roleTagId);
        sp.putBoolean(SPKey.IS_FIRST, true);
        Constants.sToken = token;
        Constants.sUserId = userId;
        Constants.sRole = role;
        Constants.sRoleTageId = roleTagId;
        return token;
    }
}
