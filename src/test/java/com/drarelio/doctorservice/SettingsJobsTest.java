/*
 * Walks the settings screens reached from the my tab: personal info, account security, update
 * checks, about, log out and role switching. Tests act through views, bottom lists and dialogs.
 * They then check the test backend's JSON state, the user info cached in Constants, shared
 * preferences, or the next started intent. openSettings must run after loginAs: it waits for the
 * my tab's name and the update dialog Main shows, closes that dialog, then taps the settings
 * entry. The row, clickText, cardType and smsCode helpers drive the settings list, the bottom
 * lists and the code dialogs.
 */
package com.drarelio.doctorservice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.doctorservice.bean.MyListBean;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.major.login.LoginActivity;
import com.drarelio.doctorservice.major.my.MyFragment;
import com.drarelio.doctorservice.utils.SPKey;
import com.drarelio.server.BackendServer;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.drarelio.doctorservice.LoginJobsTest.click;
import static com.drarelio.doctorservice.LoginJobsTest.dialogWith;
import static com.drarelio.doctorservice.LoginJobsTest.dialogWithText;
import static com.drarelio.doctorservice.LoginJobsTest.type;
import static com.drarelio.doctorservice.LoginJobsTest.waitToast;
import static com.drarelio.doctorservice.MainTabsJobsTest.fragment;
import static com.drarelio.doctorservice.MainTabsJobsTest.openMainTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22/J28 personal info, J23 account security, J24 update check, J26 about, J27 log out, J29 switch role. */
public class SettingsJobsTest extends AppTestBase {

    /**
     * Scans the backend's users by id and returns null when none matches; the close-account test
     * depends on that null.
     */
    private static JsonObject user(String userId) {
        for (Object u : BackendServer.state().getAsJsonArray("users")) {
            if (((JsonObject) u).get("userId").getAsString().equals(userId)) return (JsonObject) u;
        }
        return null;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Settings opened from the my tab (which loads the user info first), as the app joins them. */
    private static Activity openSettings() throws Exception {
        View my = fragment(openMainTab("我的").get(), MyFragment.class).getView();
        TextView name = my.findViewById(R.id.tv_name);
        // Waits until the name has loaded and the startup update dialog is up. That dialog is
        // closed here so a later lookup for an update dialog cannot find this old one.
        TestSupport.waitUntil(() -> name.length() > 0 && dialogWith(R.id.mTVNoUpdate) != null, 5000);
        click(dialogWith(R.id.mTVNoUpdate), R.id.mTVNoUpdate);
        click(my, R.id.rl_setting);
        return TestSupport.follow();
    }

    /** Taps the settings row with this label, scrolled into view. */
    private static void row(Activity settings, String label) {
        RecyclerView list = settings.findViewById(R.id.rc_list);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (label.equals(((MyListBean) rows.get(i)).getName())) {
                // The list only creates holders for laid-out rows, so the row is scrolled into
                // view and laid out before its holder is looked up.
                list.scrollToPosition(i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                // Runs the work the click posted, such as starting the next screen, before the
                // caller follows it.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static void clickText(View root, String text) {
        // Only views that can be touched are searched, and the first TextView with matching text
        // is tapped.
        for (View v : root.getTouchables()) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                v.performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("nothing to tap named " + text);
    }

    /** Picks the card type from the bottom list. The types load when the screen opens, and a tap
     *  before they arrive shows no list, so it taps until the list shows. */
    private static void cardType(View page, String name) throws Exception {
        // The check runs on each poll: it taps the card-type field again while the bottom list is
        // missing, and stops once a dialog shows the name.
        TestSupport.waitUntil(() -> {
            if (dialogWithText(name) == null) click(page, R.id.tv_card_type);
            return dialogWithText(name) != null;
        }, 5000);
        clickText(dialogWithText(name), name);
        // After the pick, the field must show the chosen type.
        assertEquals(name, ((TextView) page.findViewById(R.id.tv_card_type)).getText().toString());
    }

    /** Asks for an image code, answers it, and returns the SMS code the server sent to the phone. */
    private static String smsCode(View page, String phone) throws Exception {
        type(page, R.id.ed_phone, phone);
        click(page, R.id.tv_code);
        View dialog = dialogWith(R.id.img_code);
        // The test backend stores the image code it issued under the phone number, so the test
        // reads the answer from the backend state and types it.
        TestSupport.waitUntil(() -> BackendServer.state().getAsJsonObject("imageCodes").has(phone), 5000);
        type(dialog, R.id.ed_code, BackendServer.state().getAsJsonObject("imageCodes").get(phone).getAsString());
        click(dialog, R.id.btn_confirm);
        // The SMS code is only issued once the image code is confirmed, and it is likewise read
        // from the backend state.
        TestSupport.waitUntil(() -> BackendServer.state().getAsJsonObject("smsCodes").has(phone), 5000);
        return BackendServer.state().getAsJsonObject("smsCodes").get(phone).getAsString();
    }

    @Test
    public void j22_j28_editPersonalInfo() throws Exception {
        loginAs("10001", "1", "301");
        Activity settings = openSettings();
        row(settings, "个人信息");
        Activity info = TestSupport.follow();
        View page = root(info);
        assertEquals("王丽", ((EditText) info.findViewById(R.id.ed_name)).getText().toString());

        click(page, R.id.img_head);
        // The picker's intent is only taken off the queue. Its result is delivered by calling the
        // picker's static result listener directly with one media item.
        assertNotNull("picker opened", TestSupport.nextStarted());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        // The file's three bytes only need to exist for the upload; the check below is on the .png
        // ending of the saved URL.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setAndroidQToPath(picture.getPath());
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));

        // Gives the avatar upload time to finish and the card types time to load before they are
        // used.
        TestSupport.settle(3000);
        cardType(page, "身份证");
        type(page, R.id.ed_id_card, "11010519491231002X");
        click(page, R.id.radio_button1);
        click(page, R.id.btn_save);
        TestSupport.waitUntil(info::isFinishing, 5000);
        JsonObject saved = user("10001");
        assertEquals("11010519491231002X", saved.get("idCardNumber").getAsString());
        // The backend stores the chosen type as its code, not its label. The first radio button
        // stores the sex label that is checked here, and the cached user info is updated to match.
        assertEquals("ic1", saved.get("idCardType").getAsString());
        assertEquals("男", saved.get("sexName").getAsString());
        assertTrue(saved.get("avatarUrl").getAsString().endsWith(".png"));
        assertEquals("男", Constants.mUserInfo.getSexName());
    }

    @Test
    public void personalInfoChecksNameAndIdNumber() throws Exception {
        loginAs("10001", "1", "301");
        Activity settings = openSettings();
        row(settings, "个人信息");
        View page = root(TestSupport.follow());
        // Saving with an empty name stops at a toast before any request is made.
        type(page, R.id.ed_name, "");
        click(page, R.id.btn_save);
        waitToast("请输入姓名");
        type(page, R.id.ed_name, "王丽");
        cardType(page, "身份证");
        // This number differs only in its last character from the one the save test accepts, and
        // it is refused. The backend's stored number stays empty.
        type(page, R.id.ed_id_card, "110105194912310021");
        click(page, R.id.btn_save);
        waitToast("请输入正确的身份证号");
        assertEquals("", user("10001").get("idCardNumber").getAsString());
        // only an ID card number is checked
        cardType(page, "护照");
        type(page, R.id.ed_id_card, "E12345678");
        click(page, R.id.btn_save);
        TestSupport.waitUntil(() -> "E12345678".equals(user("10001").get("idCardNumber").getAsString()), 5000);
    }

    /** A save succeeds while the user info is not cached yet: the values reach the server and the screen closes. */
    @Test
    public void personalInfoSavedWithoutCachedUserInfo() throws Exception {
        loginAs("10001", "1", "301");
        // Clears the cached user info, then opens the info screen directly rather than through
        // settings, which would load it first.
        Constants.mUserInfo = null;
        Activity info = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), com.drarelio.doctorservice.major.user.UserInfoActivity.class));
        View page = root(info);
        type(page, R.id.ed_name, "王芳");
        click(page, R.id.radio_button2);
        click(page, R.id.btn_save);
        TestSupport.waitUntil(info::isFinishing, 5000);
        assertEquals("王芳", user("10001").get("realName").getAsString());
    }

    /** A settings row rebound to a row without a hint (as scrolling recycles rows) drops the hint it showed. */
    @Test
    public void settingsRowReboundDropsOldHint() throws Exception {
        loginAs("10001", "1", "301");
        Activity settings = openSettings();
        RecyclerView list = settings.findViewById(R.id.rc_list);
        // Position 2 is the update row, which shows a hint on the right. Rebinding its holder to
        // row 0, which has no hint, must leave the hint text empty.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(2);
        list.getAdapter().bindViewHolder(holder, 0);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_right_name)).getText().toString());
    }

    @Test
    public void j23_changePasswordAndPhone() throws Exception {
        loginAs("10001", "1", "301");
        Activity settings = openSettings();
        row(settings, "账户安全");
        Activity safety = TestSupport.follow();
        View page = root(safety);
        type(page, R.id.ed_old_pwd, "123456");
        type(page, R.id.ed_new_pwd, "654321");
        // A confirmation that differs from the new password stops at a toast; the matching retry
        // changes the backend's stored password.
        type(page, R.id.ed_confirm_pwd, "654320");
        click(page, R.id.btn_amend_pwd);
        waitToast("两次输入的新密码不一致");
        type(page, R.id.ed_confirm_pwd, "654321");
        click(page, R.id.btn_amend_pwd);
        waitToast("修改成功");
        assertEquals("654321", user("10001").get("password").getAsString());

        // Opens the security screen again for the phone change. The new number is stored once the
        // SMS code sent to it is typed and submitted.
        row(settings, "账户安全");
        page = root(TestSupport.follow());
        type(page, R.id.ed_code, smsCode(page, "13811112222"));
        click(page, R.id.btn_amend_phone);
        TestSupport.waitUntil(() -> "13811112222".equals(user("10001").get("mobile").getAsString()), 5000);
    }

    @Test
    public void j23_closeAccount() throws Exception {
        loginAs("10001", "1", "301");
        Activity settings = openSettings();
        row(settings, "账户安全");
        View page = root(TestSupport.follow());
        type(page, R.id.ed_code, smsCode(page, "13800000001"));
        // Closing the account needs a valid SMS code and a confirmation. It ends on the login
        // screen with the user removed from the backend.
        click(page, R.id.btn_logout);
        clickText(dialogWithText("确定"), "确定");
        assertEquals(LoginActivity.class, TestSupport.follow().getClass());
        assertNull(user("10001"));
    }

    @Test
    public void j24_checkForUpdateFromSettings() throws Exception {
        loginAs("10001", "1", "301");
        Activity settings = openSettings();
        // Before a check, the update row's hint reads as up to date; after a check that finds a
        // newer version, it changes.
        assertEquals("最新版", updateHint(settings));
        row(settings, "检查更新");
        TestSupport.waitUntil(() -> dialogWith(R.id.mBTNowUpdate) != null, 5000);
        TestSupport.waitUntil(() -> "检测到最新版本".equals(updateHint(settings)), 5000);
    }

    private static String updateHint(Activity settings) {
        RecyclerView list = settings.findViewById(R.id.rc_list);
        // Reads the hint from the row at position 2, which is the update row, and trims any
        // padding spaces.
        return ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_right_name)).getText().toString().trim();
    }

    private static void upgradeTo(String version) {
        // Only the first upgrade entry in the backend state is changed.
        JsonObject upgrade = BackendServer.state().getAsJsonArray("appUpgrades").get(0).getAsJsonObject();
        upgrade.addProperty("appVersion", version);
    }

    /** Not newer ("已是最新版本"): equal with a trailing zero part, or older though longer as text; newer by a number, not by text. */
    @Test
    public void updateVersionIsComparedPartByPart() throws Exception {
        loginAs("10001", "1", "301");
        Activity settings = openSettings();
        // Sets the installed versionName to 1.0.9 through the shadow package manager, so each
        // check compares against that value.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.9";
        for (String same : new String[]{"1.0.9.0", "0.10.10"}) {
            upgradeTo(same);
            row(settings, "检查更新");
            waitToast("已是最新版本");
            assertNull(dialogWith(R.id.mBTNowUpdate));
            // Clears the recorded toasts so the next loop's wait must see a new toast, not the one
            // from this pass.
            ShadowToast.reset();
        }
        // "1.0.10" is newer because its third part, 10, is greater than 9, even though it sorts
        // before "1.0.9" as text.
        upgradeTo("1.0.10");
        row(settings, "检查更新");
        TestSupport.waitUntil(() -> dialogWith(R.id.mBTNowUpdate) != null, 5000);
    }

    @Test
    public void j26_aboutShowsVersion() throws Exception {
        loginAs("10001", "1", "301");
        row(openSettings(), "关于我们");
        Activity about = TestSupport.follow();
        assertEquals("版本号:1.0.0", ((TextView) about.findViewById(R.id.tv_code)).getText().toString());
    }

    @Test
    public void j27_logOut() throws Exception {
        loginAs("10001", "1", "301");
        Activity settings = openSettings();
        row(settings, "退出登录");
        View confirm = dialogWithText("确定");
        assertTrue(TestSupport.visibleTexts(confirm).contains("确定退出当前登录账号吗?"));
        clickText(confirm, "确定");
        Intent next = TestSupport.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is started with the clear-task flag, the settings screen finishes, and
        // the stored token is emptied.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());
        assertEquals("", SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_KEY_NAME, ""));
    }

    /** J27: a failed chat logout reports its error on the SDK's thread, which must go on afterwards. */
    @Test
    public void j27_failedChatLogoutReleasesItsThread() throws Exception {
        loginAs("10001", "1", "301");
        // Makes the chat SDK's logout fail with this message. It is reset in finally so that later
        // tests log out normally.
        com.hyphenate.chat.EMClient.sLogoutError = "网络不可用";
        try {
            // Runs the logout on its own daemon thread so a blocked callback cannot keep the test
            // JVM alive. The join waits at most 5000 ms before checking that the thread has ended.
            Thread sdk = new Thread(Constants::LoginOut);
            sdk.setDaemon(true);
            sdk.start();
            sdk.join(5000);
            org.junit.Assert.assertFalse("the callback thread is still blocked", sdk.isAlive());
            waitToast("网络不可用");
        } finally {
            com.hyphenate.chat.EMClient.sLogoutError = null;
        }
    }

    @Test
    public void j29_switchRole() throws Exception {
        loginAs("10005", "5", "305");
        row(openSettings(), "切换角色");
        Activity switcher = TestSupport.follow();
        RecyclerView roles = switcher.findViewById(R.id.rc_list);
        // The user has two roles, and the first row shows the duty steward role.
        TestSupport.waitUntil(() -> roles.getChildCount() == 2, 5000);
        assertEquals("值班管家", ((TextView) roles.getChildAt(0).findViewById(R.id.tv_role)).getText().toString());
        // Picking the role in the first row only shows a toast and starts nothing.
        roles.getChildAt(0).performClick();
        waitToast("请切换其他角色");
        assertNull(TestSupport.nextStarted());

        // Picking the other role restarts Main with a cleared task. It sets the current role to
        // "3", stores the role id "303" in preferences, and finishes the switcher.
        roles.getChildAt(1).performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("3", Constants.sRole);
        assertEquals("303", SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.USER_ROLE_ID));
        assertTrue(switcher.isFinishing());
    }
}
