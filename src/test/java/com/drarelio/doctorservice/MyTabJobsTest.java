/*
 * Checks the main screen's my tab: the header name and how it falls back, the menu rows held for
 * each role, the screens those rows open, and the invite screen's share action. Tests reach the
 * tab through MainTabsJobsTest.openMainTab and fragment, and read the menu from the adapter's
 * MyListBean data rather than from views.
 */
package com.drarelio.doctorservice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.MyListBean;
import com.drarelio.doctorservice.major.my.MyFragment;
import com.drarelio.doctorservice.major.my.invite.InviteShareActivity;
import com.drarelio.doctorservice.major.setting.SettingActivity;
import com.drarelio.doctorservice.major.web.MyIncomeWebActivity;
import com.drarelio.server.BackendServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.drarelio.doctorservice.LoginJobsTest.click;
import static com.drarelio.doctorservice.LoginJobsTest.waitToast;
import static com.drarelio.doctorservice.MainTabsJobsTest.fragment;
import static com.drarelio.doctorservice.MainTabsJobsTest.openMainTab;
import static org.junit.Assert.assertEquals;

/** J19 my-tab header, J20 its menu, J21 invite share. */
public class MyTabJobsTest extends AppTestBase {

    /**
     * Reads the adapter's data in order, so rows that are not laid out are still listed.
     */
    private static List<String> menu(View my) {
        List<String> names = new ArrayList<>();
        for (Object row : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) my.findViewById(R.id.rc_list)).getAdapter()).getData()) {
            names.add(((MyListBean) row).getName());
        }
        return names;
    }

    /**
     * Needs the row to be laid out, because findViewHolderForAdapterPosition returns null for a
     * row that is not, and the call fails. It then takes the next started intent off the queue.
     */
    private static String openedByRow(View my, int row) {
        ((RecyclerView) my.findViewById(R.id.rc_list)).findViewHolderForAdapterPosition(row).itemView.performClick();
        return TestSupport.nextStarted().getComponent().getClassName();
    }

    @Test
    public void j19_headerShowsRealNameElseNickName() throws Exception {
        loginAs("10001", "1", "301");
        ActivityController<MainActivity> main = openMainTab("我的");
        TextView name = fragment(main.get(), MyFragment.class).getView().findViewById(R.id.tv_name);
        TestSupport.waitUntil(() -> "王丽".equals(name.getText().toString()), 5000);
        // The user info cached while the header loads carries the logged-in user's id.
        assertEquals("10001", Constants.mUserInfo.getUserId());

        ((JsonObject) BackendServer.state().getAsJsonArray("users").get(0)).addProperty("realName", "");
        // Clearing the real name in the backend and pausing and resuming the screen makes the
        // header load again and show the nickname instead.
        main.pause().resume();
        TestSupport.waitUntil(() -> "小王".equals(name.getText().toString()), 5000);
    }

    @Test
    public void j20_menuByRole() throws Exception {
        loginAs("10001", "1", "301");
        View my = fragment(openMainTab("我的").get(), MyFragment.class).getView();
        assertEquals(Arrays.asList("我的收益", "邀请赚钱", "设置"), menu(my));
        assertEquals(MyIncomeWebActivity.class.getName(), openedByRow(my, 0));
        assertEquals(InviteShareActivity.class.getName(), openedByRow(my, 1));
        assertEquals(SettingActivity.class.getName(), openedByRow(my, 2));
        // The header's settings button opens the same screen as the last menu row.
        click(my, R.id.rl_setting);
        assertEquals(SettingActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());

        // A second login with another role and a freshly opened Main gives a shorter menu, without
        // the invite row.
        loginAs("10003", "3", "303");
        assertEquals(Arrays.asList("我的收益", "设置"), menu(fragment(openMainTab("我的").get(), MyFragment.class).getView()));
    }

    @Test
    public void j21_inviteSharesThroughWeChat() throws Exception {
        loginAs("10002", "2", "302");
        InviteShareActivity invite = Robolectric.buildActivity(InviteShareActivity.class).setup().get();
        View root = invite.getWindow().getDecorView();
        click(root, R.id.radio_button2);
        click(root, R.id.tv_invite);
        // WeChat is not installed here: the SDK check stops the share with this hint.
        waitToast("请先安装微信");
    }
}
