/*
 * Runs the app's web screens under Robolectric and checks what reaches their WebView. Each test
 * logs in with loginAs when the page needs user data, then opens a screen from login, settings, an
 * order, the catalogue or a bare host activity. TestSupport.follow builds the activity that screen
 * starts, and assertPage compares the loaded address and the title. The object registered as
 * "android" on the shadow WebView is then called directly, as a page script would call it. Its
 * webData JSON is read back, and webCallBack arguments are checked for which screens they finish,
 * keep or start.
 */
package com.drarelio.doctorservice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.major.classify.ClassifyActivity;
import com.drarelio.doctorservice.major.login.LoginActivity;
import com.drarelio.doctorservice.major.order.compile.CompileOrderActivity;
import com.drarelio.doctorservice.major.refund.RefundActivity;
import com.drarelio.doctorservice.major.setting.SettingActivity;
import com.drarelio.doctorservice.major.web.AssessWebActivity;
import com.drarelio.doctorservice.major.web.BaseWebViewActivity;
import com.drarelio.doctorservice.major.web.InterFace.AndroidInterface;
import com.drarelio.doctorservice.major.web.LookHandbookWebActivity;
import com.drarelio.doctorservice.major.web.MyIncomeWebActivity;
import com.drarelio.doctorservice.major.web.PunchWebActivity;
import com.drarelio.doctorservice.major.web.RegistrationWebActivity;
import com.drarelio.doctorservice.utils.SPKey;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web screens (J7/J25, J59-J64): the address and webData that reach the WebView, and the JS bridge called as a page calls
 * it. The static helpers are shared with the other job tests of this area (ConsultationJobsTest, ProductJobsTest).
 */
public class WebJobsTest extends AppTestBase {

    @Test
    public void j7_agreementAndPrivacyFromLogin() throws Exception {
        SPUtils.init(SPKey.USER_INFO_SP_NAME).putBoolean(SPKey.IS_FIRST, true);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Lets the login screen's startup work and posted tasks run before its links are clicked.
        TestSupport.settle(300);
        login.findViewById(R.id.tv_xieyi).performClick();
        // follow waits up to 5 s for the intent the click queued and builds that activity, so the
        // page exists before assertPage reads its WebView.
        Activity page = TestSupport.follow();
        assertPage(page, "userAgreement", "用户协议");
        // The same login screen serves both links, and follow takes started intents in order, so
        // this call gets the privacy page and not the agreement page again.
        login.findViewById(R.id.tv_tuiyue).performClick();
        assertPage(TestSupport.follow(), "userPrivacy", "隐私政策");
    }

    @Test
    public void j25_agreementAndPrivacyFromSettings() throws Exception {
        // The first loginAs argument comes back as userId in webData and the third as
        // userRoleTagId, as j63 shows.
        loginAs("10001", "1", "301");
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // clickRow climbs from the label to its list row and clicks the row, not the TextView.
        clickRow(setting, "用户协议");
        assertPage(TestSupport.follow(), "userAgreement", "用户协议");
        clickRow(setting, "隐私政策");
        // The settings entry loads the same path as the login link, but the title it shows is
        // checked separately.
        assertPage(TestSupport.follow(), "userPrivacy", "隐私协议");
    }

    @Test
    public void j59_assessFromOrderGetsItsDataAndToken() throws Exception {
        String token = loginAs("10002", "2", "302");
        // Status "5" with workType 1 makes tv_2 on the order screen open the assess page; the
        // extras are the values webData must echo.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompileOrderActivity.class).putExtra("status", "5")
                .putExtra("patientId", "p3").putExtra("workId", "w106").putExtra("workType", 1);
        Activity order = TestSupport.start(intent);
        order.findViewById(R.id.tv_2).performClick();
        Activity page = TestSupport.follow();
        assertPage(page, "assess", "评估");
        // webData is a JSON text: workId and patientId come from the order's extras, step is 0,
        // and userId is the logged-in user.
        JSONObject data = JSONObject.parseObject(bridge(page).webData());
        assertEquals("w106", data.getString("workId"));
        assertEquals("p3", data.getString("patientId"));
        assertEquals(0, data.getIntValue("step"));
        assertEquals("10002", data.getString("userId"));
        assertEquals(Config.businessTypeId, data.getString("businessTypeId"));
        // webToken must be the very token string loginAs returned.
        assertEquals(token, bridge(page).webToken());
    }

    @Test
    public void j59_webCallBackTypes() throws Exception {   // refundWork: see j64
        loginAs("10002", "2", "302");
        Activity page = openAssess();
        // pushOrder queues ClassifyActivity with no conversationId and finishes the assess page in
        // the same call.
        bridge(page).webCallBack(json("type", "pushOrder"));
        Intent classify = TestSupport.nextStarted();
        assertEquals(ClassifyActivity.class.getName(), classify.getComponent().getClassName());
        assertNull(classify.getStringExtra("conversationId"));
        assertTrue(page.isFinishing());

        // The catalogue is started first, so updateWorkOrderDetail can be seen finishing both that
        // screen and the new assess page.
        Activity catalogue = TestSupport.start(classify);
        page = openAssess();
        bridge(page).webCallBack(json("type", "updateWorkOrderDetail"));
        assertTrue(catalogue.isFinishing());
        assertTrue(page.isFinishing());

        page = openAssess();
        // json puts every value as a string, so the nested data goes in as quoted JSON text:
        // {"type":"shareMiniProgram","data":"{\"productSpuId\":\"spu1\"}"}.
        bridge(page).webCallBack(json("type", "shareMiniProgram", "data", json("productSpuId", "spu1")));
        // Without the messaging app present the share ends in a toast, and the page stays open.
        TestSupport.waitUntil(() -> "请先安装微信".equals(TestSupport.lastToast()), 5000);
        assertFalse(page.isFinishing());
        // An empty argument is ignored and the page stays; only the close type finishes it below.
        bridge(page).webCallBack("");
        assertFalse(page.isFinishing());
        bridge(page).webCallBack(json("type", "close"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void j64_refundFormTakesUpToNinePicturesWithPreview() throws Exception {
        loginAs("10002", "2", "302");
        Activity page = openAssess();
        // refundWork starts RefundActivity on top and leaves the assess page running.
        bridge(page).webCallBack(json("type", "refundWork"));
        Activity refund = TestSupport.follow();
        assertEquals(RefundActivity.class, refund.getClass());
        assertFalse(page.isFinishing());
        assertTrue(TestSupport.visibleTexts(refund).contains("退款"));
        RecyclerView pictures = refund.findViewById(R.id.rc_list);
        // In an empty picture list, row 0 is the add cell, and tapping it starts the picker
        // library's screen.
        row(pictures, 0).findViewById(R.id.ll_layout_add).performClick();
        assertEquals(PictureSelectorActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            LocalMedia media = new LocalMedia();
            media.setPath("/sdcard/DCIM/refund" + i + ".jpg");
            picked.add(media);
        }
        // The picker's answer goes through the library's static result listener, as if nine images
        // were chosen.
        PictureSelectionConfig.listener.onResult(picked);
        TestSupport.settle(900);   // the picker library ignores a second tap within 800 ms
        assertEquals(9, pictures.getAdapter().getItemCount());   // nine pictures and no add cell
        // Tapping the third picture opens the library's external preview screen.
        row(pictures, 2).findViewById(R.id.img_icon).performClick();
        Intent preview = TestSupport.nextStarted();
        assertEquals(PictureExternalPreviewActivity.class.getName(), preview.getComponent().getClassName());
        row(pictures, 0).findViewById(R.id.img_delete).performClick();
        assertEquals(9, pictures.getAdapter().getItemCount());   // eight pictures and the add cell again
        // After one of nine pictures is deleted, position 8 holds the add cell again, and it is
        // visible.
        assertEquals(View.VISIBLE, row(pictures, 8).findViewById(R.id.ll_layout_add).getVisibility());
    }

    @Test
    public void j60_productDetailsFromCatalogue() throws Exception {
        loginAs("10002", "2", "302");
        // The catalogue is opened with null as its second argument, so its rows are checked
        // without the push button.
        ClassifyActivity.startAction(host(), null);
        Activity classify = TestSupport.follow();
        RecyclerView content = classify.findViewById(R.id.rc_content);
        // Waits on the adapter's data size, which is 0 until the list gets an adapter.
        TestSupport.waitUntil(() -> rows(content) == 2, 5000);
        assertEquals(View.GONE, row(content, 0).findViewById(R.id.tv_push).getVisibility());
        // viewId 0 clicks the whole second row, whose product, sku and distributor ids then appear
        // in webData.
        clickItem(content, 1, 0);
        Activity page = TestSupport.follow();
        assertPage(page, "shopDetails", "产品详情");
        JSONObject data = JSONObject.parseObject(bridge(page).webData());
        assertEquals("spu2", data.getString("productSpuId"));
        assertEquals("sku2", data.getString("productSkuId"));
        assertEquals("dis1", data.getString("distributorId"));
        assertEquals("10002", data.getString("userId"));
    }

    @Test
    public void j61_registrationSavesMessageToTarget() throws Exception {
        loginAs("10003", "3", "303");
        // The customer id given here returns as customerId in webData.
        RegistrationWebActivity.actionStart(host(), "20004");
        Activity page = TestSupport.follow();
        assertPage(page, "clinic", "预约挂号");
        JSONObject data = JSONObject.parseObject(bridge(page).webData());
        assertEquals("20004", data.getString("customerId"));
        assertEquals("10003", data.getString("userId"));
        // A message with empty text keeps the page open; a non-empty one finishes it, and the
        // message is stored for the target id, which ProductJobsTest.lastMessage reads back.
        bridge(page).webCallBack(json("data", json("message", "", "target", "20004")));
        assertFalse(page.isFinishing());
        bridge(page).webCallBack(json("data", json("message", "已预约7月1日内科", "target", "20004")));
        assertTrue(page.isFinishing());
        assertEquals("已预约7月1日内科", ProductJobsTest.lastMessage("20004"));
    }

    @Test
    public void j62_handbookAndPunchDetails() throws Exception {
        loginAs("10001", "1", "301");
        LookHandbookWebActivity.actionStart(host(), "it1");
        Activity handbook = TestSupport.follow();
        assertPage(handbook, "handbook", "查看手册");
        assertEquals("it1", JSONObject.parseObject(bridge(handbook).webData()).getString("itemId"));
        // On the handbook page an empty argument keeps the page, while "{}" finishes it.
        bridge(handbook).webCallBack("");
        assertFalse(handbook.isFinishing());
        bridge(handbook).webCallBack("{}");
        assertTrue(handbook.isFinishing());

        String item = json("planItemId", "pi1", "itemName", "测量血压");
        PunchWebActivity.actionStart(host(), item);
        Activity punch = TestSupport.follow();
        assertPage(punch, "punchDetails", "打卡详情");
        // The punch page passes the item text through unchanged, so plain string equality holds;
        // json's ordered keys make the text the same on each call.
        assertEquals(item, bridge(punch).webData());
        bridge(punch).webCallBack("{}");
        assertTrue(punch.isFinishing());
    }

    @Test
    public void j63_myIncomePage() throws Exception {
        loginAs("10002", "2", "302");
        MyIncomeWebActivity.actionStart(host());
        Activity page = TestSupport.follow();
        assertPage(page, "income", "我的收益");
        JSONObject data = JSONObject.parseObject(bridge(page).webData());
        // The income page's webData adds a device field and the role tag given as loginAs's third
        // argument.
        assertEquals("android", data.getString("device"));
        assertEquals("302", data.getString("userRoleTagId"));
        assertEquals("10002", data.getString("userId"));
    }

    @Test
    public void emptyUrlShowsToastAndNoPage() throws Exception {
        // An empty address makes the page show a toast and build no WebView, while its back button
        // still works.
        BaseWebViewActivity.actionStart(host(), "", "用户协议");
        Activity page = TestSupport.follow();
        TestSupport.settle(200);
        assertEquals("url为空", TestSupport.lastToast());
        // webView returns null here because find meets no WebView anywhere in the window.
        assertNull(webView(page));
        page.findViewById(R.id.img_left).performClick();
        assertTrue(page.isFinishing());
    }

    private Activity openAssess() throws Exception {
        // Opens the assess page for order w106, patient p3, step 0 straight from a bare host,
        // without the order screen.
        AssessWebActivity.actionStart(host(), "w106", "p3", 0);
        return TestSupport.follow();
    }

    /**
     * The 200 ms settle lets loadUrl and the title run first; the page must have a WebView, since
     * shadowOf is called on what webView returns.
     */
    private static void assertPage(Activity page, String path, String title) throws Exception {
        TestSupport.settle(200);
        assertEquals(Constants.sWebUrl + path, shadowOf(webView(page)).getLastLoadedUrl());
        assertTrue(TestSupport.visibleTexts(page).contains(title));
    }

    static WebView webView(Activity page) {
        return find(page.getWindow().getDecorView(), WebView.class);
    }

    static AndroidInterface bridge(Activity page) {
        // Returns the object the page registered under the name "android"; the cast fails if
        // another type was registered.
        return (AndroidInterface) shadowOf(webView(page)).getJavascriptInterface("android");
    }

    /** A JSON object text from key/value pairs, as a page builds its bridge arguments. */
    static String json(String... keysAndValues) {
        // Passing true makes fastjson keep insertion order, so json("a","1","b","2") always gives
        // {"a":"1","b":"2"}; an odd count of arguments overruns the array on the last key.
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) object.put(keysAndValues[i], keysAndValues[i + 1]);
        return object.toJSONString();
    }

    /** A plain screen to start others from, as the chat screen starts them. */
    static Activity host() {
        // Only a Context for the screens' static start methods; the intents they start land on the
        // application's shadow, where follow picks them up.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static int rows(RecyclerView list) {
        // Counts the adapter's data items, not the laid-out views, and assumes a BaseQuickAdapter.
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The view of a list row, laid out as on a phone screen. */
    static View row(RecyclerView list, int position) {
        // RecyclerView makes view holders only when measured and laid out, so a 1080 by 1920 pass
        // is forced; a position outside that area has no holder and fails at itemView.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a row of a list (viewId 0) or the view with viewId in that row. */
    static void clickItem(RecyclerView list, int position, int viewId) throws Exception {
        View row = row(list, position);
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        TestSupport.settle(100);
    }

    /** Clicks the list row that shows this label, as a finger on that row would. */
    static void clickRow(Activity activity, String label) throws Exception {
        // The label must be shown in a RecyclerView row: findText returns the first exact match,
        // and the loop climbs until the parent is the list, which leaves the row's item view.
        View view = TestSupport.findText(activity.getWindow().getDecorView(), label);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
        TestSupport.settle(100);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, the root itself first and children in index order, so the first match in
        // layout order wins.
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
