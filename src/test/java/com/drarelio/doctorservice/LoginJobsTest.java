/*
 * Tests the login screen: the first-run agreement dialog, password and SMS-code login, the steps
 * after the token, and the errors the server returns. openLogin() sets the agreement flag in
 * SPKey.USER_INFO_SP_NAME and builds LoginActivity. tab() selects a page, and the helpers type,
 * click and find dialogs. Clicks idle the main looper so posted work runs before the checks.
 * Results are read from the started-activity queue, toasts, stored preferences, and the token map
 * in BackendServer.state().
 */
package com.drarelio.doctorservice;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarelio.base.utils.SPUtils;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.major.login.LoginActivity;
import com.drarelio.doctorservice.major.login.LoginFragment;
import com.drarelio.doctorservice.utils.SPKey;
import com.drarelio.server.BackendServer;
import com.google.android.material.tabs.TabLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2-J6: first-run agreement, password and SMS-code login, the chain after the token, clearing the phone; login errors. */
public class LoginJobsTest extends AppTestBase {
    /**
     * The activity openLogin() last built, which tab() and the assertions use.
     */
    private LoginActivity login;

    /**
     * The preferences file where the app keeps the agreement flag, token, user id and roles, as
     * the assertions read them.
     */
    private SPUtils sp() {
        return SPUtils.init(SPKey.USER_INFO_SP_NAME);
    }

    private void openLogin(boolean agreed) {
        // True marks the agreement as accepted; false makes the agreement dialog appear on launch.
        sp().putBoolean(SPKey.IS_FIRST, agreed);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Selects the tab as a user would and returns its page. */
    private View tab(int position) {
        ((TabLayout) login.findViewById(R.id.tabLayout)).getTabAt(position).select();
        // Runs the tab's fragment transaction so that its page exists before fragments are
        // searched.
        shadowOf(getMainLooper()).idle();
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            // Both pages are LoginFragment instances, told apart by their "position" argument: 0
            // is password login, 1 is SMS-code login.
            if (f instanceof LoginFragment && f.getArguments().getInt("position") == position) return f.getView();
        }
        throw new AssertionError("no tab " + position);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after the click lets dialogs, toasts and other posted work happen before the
        // caller checks them.
        shadowOf(getMainLooper()).idle();
    }

    /** The showing dialog that holds the view id, or null. */
    static View dialogWith(int id) {
        // ShadowDialog.getShownDialogs() also lists dialogs that were dismissed, so only those
        // still showing count.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d.getWindow().getDecorView();
        }
        return null;
    }

    /** The showing dialog that shows this text, or null. */
    static View dialogWithText(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && TestSupport.visibleTexts(d.getWindow().getDecorView()).contains(text)) return d.getWindow().getDecorView();
        }
        return null;
    }

    static void waitToast(String text) throws Exception {
        TestSupport.waitUntil(() -> text.equals(TestSupport.lastToast()), 5000);
    }

    private void passwordLogin(String phone, String pwd) {
        View page = tab(0);
        type(page, R.id.ed_phone, phone);
        type(page, R.id.ed_pwd, pwd);
        // Clicking toggles the box, so it is clicked only when unticked, so that repeated logins
        // keep it ticked.
        if (!((CheckBox) page.findViewById(R.id.checkbox)).isChecked()) click(page, R.id.checkbox);
        click(page, R.id.btn_login);
    }

    private Intent waitStarted() throws Exception {
        Intent[] found = new Intent[1];
        // Waits up to 8000 ms, longer than started(), because login runs several requests before
        // the main screen starts.
        TestSupport.waitUntil(() -> (found[0] = TestSupport.nextStarted()) != null, 8000);
        return found[0];
    }

    @Test
    public void j2_agreementOnFirstRun() throws Exception {
        openLogin(false);
        // Agreeing stores the flag and closes the dialog, and the login screen stays open.
        click(dialogWith(R.id.btn_agree), R.id.btn_agree);
        assertTrue(sp().getBoolean(SPKey.IS_FIRST));
        assertNull(dialogWith(R.id.btn_agree));
        assertFalse(login.isFinishing());
        openLogin(true);
        assertNull("asked again after agreeing", dialogWith(R.id.btn_agree));

        openLogin(false);
        // Disagreeing finishes the login screen and leaves the flag false.
        click(dialogWith(R.id.tv_disagree), R.id.tv_disagree);
        assertTrue(login.isFinishing());
        assertFalse(sp().getBoolean(SPKey.IS_FIRST));
    }

    @Test
    public void j3_passwordLoginOpensMain() throws Exception {
        openLogin(true);
        View page = tab(0);
        EditText pwd = page.findViewById(R.id.ed_pwd);
        // Masking with TYPE_MASK_VARIATION isolates the password variation from the class bits.
        assertEquals("password field hides its text", InputType.TYPE_TEXT_VARIATION_PASSWORD,
                pwd.getInputType() & InputType.TYPE_MASK_VARIATION);
        assertEquals(InputType.TYPE_CLASS_PHONE, ((EditText) page.findViewById(R.id.ed_phone)).getInputType() & InputType.TYPE_MASK_CLASS);
        View button = page.findViewById(R.id.btn_login);
        type(page, R.id.ed_phone, "13800000001");
        // The button stays disabled until both phone and password are filled.
        assertFalse(button.isEnabled());
        type(page, R.id.ed_pwd, "123456");
        assertTrue(button.isEnabled());
        click(page, R.id.btn_login);
        // A login attempt with the agreement box unticked only shows a toast.
        waitToast("请勾选用户协议");

        click(page, R.id.checkbox);
        click(page, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), waitStarted().getComponent().getClassName());
        assertEquals("10001", sp().getString(SPKey.USER_ID_NAME_KEY_NAME));
        // The stored token must be a key in the server's token map that points to user 10001.
        assertEquals("10001", BackendServer.state().getAsJsonObject("tokens").get(sp().getString(SPKey.TOKEN_NAME_KEY_NAME)).getAsString());
    }

    @Test
    public void j4_smsCodeLogin() throws Exception {
        openLogin(true);
        View page = tab(1);
        TextView getCode = page.findViewById(R.id.tv_code);
        // Ten digits is one short of a valid number, so no image-code dialog opens.
        type(page, R.id.ed_phone, "1380000000");
        click(page, R.id.tv_code);
        waitToast("请输入正确的手机号");
        assertNull(dialogWith(R.id.img_code));

        type(page, R.id.ed_phone, "13800000002");
        click(page, R.id.tv_code);
        View dialog = dialogWith(R.id.img_code);
        // The image code loads asynchronously; typing before it arrives would test nothing.
        TestSupport.waitUntil(() -> ((ImageView) dialog.findViewById(R.id.img_code)).getDrawable() != null, 5000);
        // The correct answer is read from the server state for this phone number.
        type(dialog, R.id.ed_code, BackendServer.state().getAsJsonObject("imageCodes").get("13800000002").getAsString());
        click(dialog, R.id.btn_confirm);
        // After a correct image code the button shows a countdown and is disabled.
        TestSupport.waitUntil(() -> getCode.getText().toString().startsWith("重新获取("), 5000);
        assertFalse(getCode.isEnabled());
        // Advancing the main looper by 61 seconds runs the countdown to its end, which re-enables
        // the button.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // On the SMS page the code goes into the field with id ed_pwd.
        type(page, R.id.ed_pwd, BackendServer.state().getAsJsonObject("smsCodes").get("13800000002").getAsString());
        click(page, R.id.checkbox);
        click(page, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), waitStarted().getComponent().getClassName());
        assertEquals("2", sp().getString(SPKey.USER_ROLE));
    }

    @Test
    public void j5_chainAfterTokenTakesFirstRoleAndLogsIntoChat() throws Exception {
        openLogin(true);
        // User 13800000005 is expected to come out as role 5 with role id 305.
        passwordLogin("13800000005", "123456");
        assertEquals(MainActivity.class.getName(), waitStarted().getComponent().getClassName());
        assertEquals("5", Constants.sRole);
        assertEquals("305", sp().getString(SPKey.USER_ROLE_ID));
        // The chain after the token also logs into the chat client as the same user id and sets
        // the chat nickname.
        assertEquals("10005", EMClient.getInstance().getCurrentUser());
        assertEquals("赵强", PreferenceManager.getInstance().getCurrentUserNick());
    }

    @Test
    public void j5_roleFourIsRefused() throws Exception {
        openLogin(true);
        // This number belongs to a role-4 user, which the app refuses after the server accepts the
        // password.
        passwordLogin("13800000004", "123456");
        waitToast("暂无权限访问此系统");
        // The refusal leaves no stored token and starts no activity.
        assertEquals("", sp().getString(SPKey.TOKEN_NAME_KEY_NAME, ""));
        assertNull(TestSupport.nextStarted());
    }

    @Test
    public void j6_clearPhone() throws Exception {
        openLogin(true);
        View page = tab(0);
        View clear = page.findViewById(R.id.img_x);
        // The clear icon is hidden while the phone field is empty.
        assertFalse(clear.isShown());
        type(page, R.id.ed_phone, "138");
        assertTrue(clear.isShown());
        click(page, R.id.img_x);
        assertEquals("", ((EditText) page.findViewById(R.id.ed_phone)).getText().toString());
        assertFalse(clear.isShown());
    }

    @Test
    public void loginErrorsFromServerAreShown() throws Exception {
        openLogin(true);
        // A wrong password and then an unknown number each show the server's own message.
        passwordLogin("13800000001", "654321");
        waitToast("账号或密码错误");
        passwordLogin("13900000000", "123456");
        waitToast("账号不存在");

        View page = tab(1);
        type(page, R.id.ed_phone, "13800000003");
        click(page, R.id.tv_code);
        View dialog = dialogWith(R.id.img_code);
        // A wrong image code is rejected by the server, so no valid SMS code exists, and the
        // "000000" login below fails.
        type(dialog, R.id.ed_code, "x");
        click(dialog, R.id.btn_confirm);
        waitToast("图形验证码错误");
        type(page, R.id.ed_pwd, "000000");
        click(page, R.id.checkbox);
        click(page, R.id.btn_login);
        waitToast("验证码错误");
        // None of the failed logins may leave a token behind.
        assertEquals("", sp().getString(SPKey.TOKEN_NAME_KEY_NAME, ""));
    }

    @Test
    public void expiredSessionLogsOutToLogin() throws Exception {
        String token = loginAs("10001", "1", "301");
        // loginAs returns the stored token; removing it from the server's map makes the next
        // request fail as an expired session.
        BackendServer.state().getAsJsonObject("tokens").remove(token);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitToast("登录失效,请重新登录");
        Intent next = TestSupport.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is started with FLAG_ACTIVITY_CLEAR_TASK, so the back button cannot
        // return to the main screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", sp().getString(SPKey.TOKEN_NAME_KEY_NAME, ""));
    }
}
