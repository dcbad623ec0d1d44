/*
 * Covers the screens a chat opens to push a product, a doctor or a steward into that chat. Each
 * test starts a screen from WebJobsTest.host with the chat peer's id and follows it. It waits for
 * the list to load from the test backend, taps a row's push button, and reads the newest message
 * in the chat SDK's local conversation with that peer. The grow and loadMore helpers build seed
 * lists longer than one page and ask for the next page, for the paging tests.
 */
package com.drarelio.doctorservice;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelio.doctorservice.doctor.list.DoctorListActivity;
import com.drarelio.doctorservice.doctor.recommend.RecommendActivity;
import com.drarelio.doctorservice.major.classify.ClassifyActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.drarelio.server.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import static com.drarelio.doctorservice.WebJobsTest.host;
import static com.drarelio.doctorservice.WebJobsTest.clickItem;
import static com.drarelio.doctorservice.WebJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Product catalogue and recommendations pushed into a chat (J44-J46). */
public class ProductJobsTest extends AppTestBase {

    @Test
    public void j44_pushProductFromCatalogueIntoChat() throws Exception {
        loginAs("10003", "3", "303");
        ClassifyActivity.startAction(host(), "20001");
        Activity classify = TestSupport.follow();
        RecyclerView content = classify.findViewById(R.id.rc_content);
        // The first subcategory is selected on open and holds two products.
        TestSupport.waitUntil(() -> rows(content) == 2, 5000);
        assertTrue(TestSupport.visibleTexts(classify).containsAll(java.util.Arrays.asList("健康食品", "营养补充", "护理用品", "蛋白粉", "钙片")));

        // Tapping another subcategory replaces the list with that subcategory's products.
        TestSupport.findText(classify.getWindow().getDecorView(), "保健茶饮").performClick();
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(classify).contains("菊花茶"), 5000);
        clickItem(content, 0, R.id.tv_push);
        // A successful push closes the catalogue, and the pushed message carries the product's SPU
        // id as JSON text.
        TestSupport.waitUntil(classify::isFinishing, 5000);
        assertTrue(lastMessage("20001").contains("\"productSpuId\":\"spu3\""));

        // opened again from the chat, the catalogue starts over at the first subcategory
        ClassifyActivity.startAction(host(), "20001");
        RecyclerView again = TestSupport.follow().findViewById(R.id.rc_content);
        TestSupport.waitUntil(() -> rows(again) == 2, 5000);
    }

    @Test
    public void j45_recommendDoctorIntoChat() throws Exception {
        loginAs("10003", "3", "303");
        RecommendActivity.startAction(host(), true, "20001");
        Activity recommend = TestSupport.follow();
        RecyclerView grid = recommend.findViewById(R.id.rc_list);
        TestSupport.waitUntil(() -> rows(grid) == 2, 5000);
        assertTrue(TestSupport.visibleTexts(recommend).containsAll(java.util.Arrays.asList("名医推荐", "心血管内科", "内分泌科")));
        // Taps the first category in the grid, which opens the doctor list for it.
        clickItem(grid, 0, 0);
        Activity list = TestSupport.follow();
        assertEquals(DoctorListActivity.class, list.getClass());
        RecyclerView doctors = list.findViewById(R.id.rc_list);
        TestSupport.waitUntil(() -> rows(doctors) == 1, 5000);
        assertTrue(TestSupport.visibleTexts(list).contains("心血管内科"));
        clickItem(doctors, 0, R.id.tv_push);
        TestSupport.waitUntil(list::isFinishing, 5000);
        // Pushing from the doctor list also finishes the recommendation screen that opened it.
        assertTrue(recommend.isFinishing());
        assertTrue(lastMessage("20001").contains("\"doctorUserId\":\"10002\""));
    }

    @Test
    public void j46_recommendStewardIntoChat() throws Exception {
        loginAs("10003", "3", "303");
        RecommendActivity.startAction(host(), false, "20002");
        Activity recommend = TestSupport.follow();
        RecyclerView grid = recommend.findViewById(R.id.rc_list);
        TestSupport.waitUntil(() -> rows(grid) == 3, 5000);
        assertTrue(TestSupport.visibleTexts(recommend).containsAll(java.util.Arrays.asList("健康管家推荐", "母婴", "重症", "养老")));
        // The steward grid has three categories; the second one is opened.
        clickItem(grid, 1, 0);
        Activity list = TestSupport.follow();
        RecyclerView stewards = list.findViewById(R.id.rc_list);
        TestSupport.waitUntil(() -> rows(stewards) == 1, 5000);
        assertTrue(TestSupport.visibleTexts(list).contains("赵强"));
        clickItem(stewards, 0, R.id.tv_push);
        TestSupport.waitUntil(list::isFinishing, 5000);
        assertTrue(recommend.isFinishing());
        assertTrue(lastMessage("20002").contains("\"userId\":\"10005\""));
    }

    /** Adds copies of the first row of this seed list, enough for more than one page. */
    private static JsonArray grow(String key, int copies) {
        // Works on the backend's live array, so the added rows take effect on the next request. A
        // list seeded with 2 rows grown by 25 holds 27.
        JsonArray rows = BackendServer.state().getAsJsonArray(key);
        // Each copy is a deep copy, so every added row is its own JSON object rather than the same
        // element added again.
        for (int i = 0; i < copies; i++) rows.add(rows.get(0).deepCopy());
        return rows;
    }

    /** Scrolls the list to its end and pulls up on its refresh layout, as a user asks for the next page. */
    private static void loadMore(RecyclerView list) throws Exception {
        // Waits for any earlier load to settle, then scrolls to the end so the pull on the list's
        // parent asks for the next page rather than a refresh.
        TestSupport.settle(1200);
        list.scrollBy(0, 100000);
        JobsTestBase.pull((View) list.getParent(), false);
    }

    /** Catalogue: a row rebound to a product without chips drops the earlier chips; another subcategory starts at page 1. */
    @Test
    public void catalogueRowsAndSubcategoryPaging() throws Exception {
        // The first subcategory grows from 2 to 27 products: 20 on page 1 and 7 on page 2.
        grow("products", 25);
        loginAs("10003", "3", "303");
        ClassifyActivity.startAction(host(), "20001");
        Activity classify = TestSupport.follow();
        RecyclerView content = classify.findViewById(R.id.rc_content);
        TestSupport.waitUntil(() -> rows(content) == 20, 5000);
        RecyclerView.ViewHolder holder = content.getChildViewHolder(WebJobsTest.row(content, 0));
        ViewGroup chips = holder.itemView.findViewById(R.id.tag_flow_layout);
        assertEquals(2, chips.getChildCount());
        // Rebinding the holder of row 0 to position 1 reuses the same views, so the two chips left
        // from row 0 must be removed.
        content.getAdapter().bindViewHolder(holder, 1);   // 钙片: one tag, no chips
        assertEquals(0, chips.getChildCount());

        loadMore(content);
        TestSupport.waitUntil(() -> rows(content) == 27, 5000);
        // After 27 rows over two pages, a new subcategory must load from page 1 and show its
        // single product.
        TestSupport.findText(classify.getWindow().getDecorView(), "保健茶饮").performClick();
        TestSupport.waitUntil(() -> rows(content) == 1, 5000);
    }

    /** Doctor list: after a failed load-more the next one asks for the same page, so no rows are skipped. */
    @Test
    public void doctorListLoadMoreAfterFailure() throws Exception {
        // Keeps the grown array, 1 + 25 = 26 doctors, so it can be put back after the failure.
        JsonArray doctors = grow("doctors", 25);
        loginAs("10003", "3", "303");
        DoctorListActivity.startAction(host(), true, "dr1", "20001");
        RecyclerView list = TestSupport.follow().findViewById(R.id.rc_list);
        TestSupport.waitUntil(() -> rows(list) == 20, 5000);
        // Replacing the list with a plain string makes the doctors request fail, and the screen
        // reports this with the error toast.
        BackendServer.state().addProperty("doctors", "unreadable");
        loadMore(list);
        TestSupport.waitUntil(() -> "请求有误".equals(TestSupport.lastToast()), 5000);
        // With the list restored, the retry must ask for page 2 again, giving 20 + 6 = 26 rows
        // with none skipped.
        BackendServer.state().add("doctors", doctors);
        loadMore(list);
        TestSupport.waitUntil(() -> rows(list) == 26, 5000);
    }

    /** The text of the newest message stored in the conversation with this peer. */
    static String lastMessage(String peer) {
        // getConversation gives null while no message to this peer has been stored yet.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(peer);
        // no conversation yet while the message is still on its way
        if (conversation == null) return "";
        List<EMMessage> messages = conversation.getAllMessages();
        // Takes the last message in the list and assumes it has a text body; an empty message list
        // would throw here.
        return ((EMTextMessageBody) messages.get(messages.size() - 1).getBody()).getMessage();
    }
}
