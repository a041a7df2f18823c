/*
 * Drives the app end to end under Robolectric against a fresh local server for each test. setUp
 * starts the server and logs in through the login screen, and each test then reaches its screen by
 * tapping as a user would. Assertions read the intents the shadows recorded, the views, the latest
 * toast or the server's record of sent mails. openTask, followPurchaseLink and showPurchase are
 * the entry paths most tests share. tearDown removes the location property and the map-app folders
 * so the next test starts from the defaults.
 */
package com.telnetro.sfa;

import static com.telnetro.sfa.AppTestSupport.ACCOUNT;
import static com.telnetro.sfa.AppTestSupport.PASSWORD;
import static com.telnetro.sfa.AppTestSupport.click;
import static com.telnetro.sfa.AppTestSupport.latestToast;
import static com.telnetro.sfa.AppTestSupport.login;
import static com.telnetro.sfa.AppTestSupport.next;
import static com.telnetro.sfa.AppTestSupport.pass;
import static com.telnetro.sfa.AppTestSupport.text;
import static com.telnetro.sfa.AppTestSupport.type;
import static com.telnetro.sfa.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.google.gson.JsonObject;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sfa.bean.response.TaskDetailsBean;
import com.telnetro.sfa.gen.TaskDetailsBeanDao;
import com.telnetro.sfa.global.MyApplication;
import com.telnetro.sfa.mvp.ui.activity.MainActivity;
import com.telnetro.sfa.mvp.ui.activity.question.QuestionActivity;
import com.telnetro.sfa.mvp.ui.activity.task.CheckActivity;
import com.telnetro.sfa.mvp.ui.activity.task.PurchaseSurfaceActivity;
import com.telnetro.sfa.mvp.ui.activity.task.SendMailActivity;
import com.telnetro.sfa.mvp.ui.activity.task.TaskDetailsActivity;
import com.telnetro.sfa.mvp.ui.fragment.data.DataFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import sfaserver.SfaServer;

/**
 * A task's detail page (description, map app, third-party link, preview, start, GPS check) and the
 * data tab (its suggested-purchase link, amounts, check list, mail).
 */
@RunWith(RobolectricTestRunner.class)
public class DetailAndDataTest {

    /**
     * A new server per test, created in setUp and stopped in tearDown, so data changed by one test
     * never reaches another.
     */
    private SfaServer server;
    /**
     * The main screen the login opens; openTask and the data-tab helpers tap through it.
     */
    private MainActivity main;
    /**
     * Folders created by installMapApp; they are deleted in tearDown so a map app counts as absent
     * again in the next test.
     */
    private final List<File> mapApps = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Login must come after startServer, because the app sends its login request to the URL
        // that startServer set.
        main = login(ACCOUNT, PASSWORD);
    }

    @After
    public void tearDown() {
        // Some tests set their own fix; clearing it lets the next startServer put the default fix
        // back.
        System.clearProperty("sfa.location");
        for (File app : mapApps) {
            app.delete();
        }
        server.stop();
    }

    // ---- the task's detail page ----

    /** A row of the task list opens the detail screen with that task's description page. */
    @Test
    public void taskRowOpensItsDescriptionPage() throws Exception {
        TaskDetailsActivity details = openTask("S1001");
        WebView page = details.findViewById(R.id.wv_task_descripe);
        // The expected description URL carries the task id, subtask id and user id of the tapped
        // row.
        assertEquals("http://mobile.tasksite.example/taski18n/#/?taskid=T100&subTaskid=S1001&uid=t1001&lg=ch",
                shadowOf(page).getLastLoadedUrl());
    }

    /** The page's navigation button hands the store's position to the installed map app. */
    @Test
    public void navigationSendsTheStoreToTheMapApp() throws Exception {
        // The folder is created before navigation() runs; the fallback test shows the check
        // happens at that call, not when the screen opens.
        installMapApp("com.baidu.BaiduMap");
        TaskDetailsActivity details = openTask("S1001");
        // Called directly rather than tapped; idling the looper then lets the started intent be
        // recorded.
        details.navigation();
        shadowOf(Looper.getMainLooper()).idle();

        Intent sent = shadowOf(details).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", sent.getPackage());
        assertEquals("bdapp", sent.getData().getScheme());
        // Same latitude and longitude as the default fix startServer sets, joined by a comma.
        assertEquals("39.9213,116.4174", sent.getData().getQueryParameter("location"));
        assertEquals("王府井百货店", sent.getData().getQueryParameter("content"));
    }

    /** Without Baidu Maps the AutoNavi app gets the store; with no map app the user is told so. */
    @Test
    public void navigationFallsBackToAmapThenToAMessage() throws Exception {
        TaskDetailsActivity details = openTask("S1001");
        // No map-app folder exists yet, so nothing starts and the screen shows its not-installed
        // message instead.
        details.navigation();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(details).getNextStartedActivity());
        assertEquals(details.getString(R.string.activity220), latestToast());

        // Only the second package exists now, and its link carries the coordinates as separate lat
        // and lon parameters.
        installMapApp("com.autonavi.minimap");
        details.navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Uri amap = shadowOf(details).getNextStartedActivity().getData();
        assertEquals("androidamap", amap.getScheme());
        assertEquals("39.9213", amap.getQueryParameter("lat"));
        assertEquals("116.4174", amap.getQueryParameter("lon"));
    }

    /** A third-party link of the page opens in the browser. */
    @Test
    public void thirdPartyLinkOpensTheBrowser() throws Exception {
        TaskDetailsActivity details = openTask("S1001");
        // The intent must be implicit (no component) and browsable, so the system, not the app,
        // picks the browser.
        details.toThirdParty("https://shop.example.com/promo?id=7");
        shadowOf(Looper.getMainLooper()).idle();

        Intent sent = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("https://shop.example.com/promo?id=7", sent.getDataString());
        assertTrue(sent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(sent.getComponent());
    }

    /** Only web links leave the app: other schemes and empty links start nothing. */
    @Test
    public void nonWebLinksStartNothing() throws Exception {
        TaskDetailsActivity details = openTask("S1001");
        // Three links that must be refused: a file link, an intent link naming another package,
        // and an empty string. If any of them had started something, the next started activity
        // would not be null.
        details.toThirdParty("file:///sdcard/secret.txt");
        details.toThirdParty("intent://x#Intent;package=com.other;end");
        details.toThirdParty("");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    /** Preview opens the questionnaire of that task read-only and keeps the detail screen. */
    @Test
    public void previewOpensTheQuestionnaireReadOnly() throws Exception {
        TaskDetailsActivity details = openTask("S1001");
        click(details, R.id.preview);

        Intent sent = shadowOf(details).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), sent.getComponent().getClassName());
        assertTrue(sent.getBooleanExtra("isPreView", false));
        assertEquals("S1001", ((TaskDetailsBean) sent.getSerializableExtra("tasklist")).getSubTaskId());
        // Preview leaves the detail screen running; start, in the next test, finishes it.
        assertFalse(details.isFinishing());
    }

    /** Start opens the questionnaire of that task, keeps the task locally and leaves the page. */
    @Test
    public void startOpensTheQuestionnaireAndKeepsTheTask() throws Exception {
        TaskDetailsActivity details = openTask("S1001");
        click(details, R.id.bt_startQuestion);

        Intent sent = shadowOf(details).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), sent.getComponent().getClassName());
        assertFalse(sent.getBooleanExtra("isPreView", true));
        TaskDetailsBean task = (TaskDetailsBean) sent.getSerializableExtra("tasklist");
        assertEquals("S1001", task.getSubTaskId());
        assertTrue(details.isFinishing());

        // Reads the app's local database through its DAO session. The task and its subtask must be
        // stored exactly once, with the same createTime as the copy sent in the intent.
        List<TaskDetailsBean> kept = MyApplication.getInstance().getDaoSession().getTaskDetailsBeanDao().queryBuilder()
                .where(TaskDetailsBeanDao.Properties.TaskId.eq("T100"), TaskDetailsBeanDao.Properties.SubTaskId.eq("S1001"))
                .list();
        assertEquals(1, kept.size());
        assertEquals(task.getCreateTime(), kept.get(0).getCreateTime());
    }

    /** A general survey far from its store is refused by the GPS check with the server's message. */
    @Test
    public void generalSurveyFarFromTheStoreIsRefused() throws Exception {
        // the last fix the task tab stored: about 11 km north of the store (work range 300 m)
        PreferenceUtils.putString2(AppUtils.getContext(), "gps", "39.9990 116.3980");
        TaskDetailsActivity details = openTask("S2001");
        click(details, R.id.bt_startQuestion);

        // The check's reply comes from a background call, so the looper runs until a toast with
        // the server's distance prefix appears, or the wait times out.
        waitUntil("the GPS check's answer", () -> latestToast() != null && latestToast().startsWith("您距门店"));
        assertTrue(latestToast().contains("超出作业范围300米"));
        assertNull(shadowOf(details).getNextStartedActivity());
        assertFalse(details.isFinishing());
    }

    /** At the store the check passes; back on the reloaded list the task then starts its questionnaire. */
    @Test
    public void generalSurveyAtTheStoreStartsAfterItsCheck() throws Exception {
        // Overrides the default fix for this test only; tearDown clears it.
        System.setProperty("sfa.location", "39.8992,116.3981,北京市,北京市东城区前门大街18号");   // at the store
        TaskDetailsActivity details = openTask("S2001");
        click(details, R.id.bt_startQuestion);
        waitUntil("the GPS check's answer", () -> latestToast() != null && latestToast().startsWith("定位校验通过"));
        // A passed check only shows its toast; it opens nothing from this screen.
        assertNull(shadowOf(details).getNextStartedActivity());

        details.finish();                                   // back to the list, pulled down to reload
        RecyclerView list = main.findViewById(R.id.rv_todyroute);
        // The current adapter is kept so the wait below can recognize the reloaded list as a new
        // adapter object.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        // Advances the main looper's clock by 1.5 s so posts due by then run before the pull-down
        // refresh is started.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        // autoRefresh returns true only when it actually starts a refresh, which makes the list
        // load again.
        assertTrue(((SmartRefreshLayout) main.findViewById(R.id.spRefreshLayout)).autoRefresh());
        waitUntil("the reloaded list", () -> list.getAdapter() != shown);
        TaskDetailsActivity again = openTask("S2001");
        // Opened again from the reloaded list, start now leads straight to the questionnaire, with
        // no wait for a GPS reply.
        click(again, R.id.bt_startQuestion);
        Intent started = shadowOf(again).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), started.getComponent().getClassName());
    }

    // ---- the data tab and the suggested purchase ----

    /** The data tab loads the data page of the logged-in account. */
    @Test
    public void dataTabLoadsThePageOfTheAccount() throws Exception {
        WebView page = openDataTab();
        // Account and password appear Base64-encoded, computed with the same NO_WRAP flag as the
        // helper below.
        String expected = "http://mobile.service.example/dist/?account=" + base64(ACCOUNT) + "&password=" + base64(PASSWORD)
                + "&appName=示例快消&languageType=en";
        assertEquals(expected, shadowOf(page).getLastLoadedUrl());
    }

    /** A link of the data page with a response id opens that response's suggested purchase. */
    @Test
    public void purchaseLinkOpensThatResponsesList() throws Exception {
        Intent sent = followPurchaseLink("R-20240506-0001");
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("R-20240506-0001", sent.getStringExtra("responseId"));
        // Resolving through the package manager checks that the manifest's link filter, not just
        // the intent, leads to the purchase screen.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(sent, 0);
        assertNotNull("no activity takes the data page's app link", target);
        assertEquals(PurchaseSurfaceActivity.class.getName(), target.activityInfo.name);

        PurchaseSurfaceActivity purchase = showPurchase(sent);
        assertEquals(2, rows(purchase).getAdapter().getItemCount());
        assertEquals("清爽柠檬茶 500ml", text(row(purchase, 0), R.id.tv_name));
        assertEquals("乌龙茶 500ml", text(row(purchase, 1), R.id.tv_name));
    }

    /** Suggested amounts per line, raised and lowered by the user; the warning of a marked line. */
    @Test
    public void amountsCanBeRaisedAndLowered() throws Exception {
        // This response has three lines, suggested at 24, 12 and 0. Confirm starts disabled even
        // though two of them are non-zero.
        PurchaseSurfaceActivity purchase = showPurchase(followPurchaseLink("1"));
        assertEquals("24", amount(purchase, 0));
        assertEquals("12", amount(purchase, 1));
        assertEquals("0", amount(purchase, 2));
        assertFalse(purchase.findViewById(R.id.tv_confirm).isEnabled());

        // One tap raises 0 to 1; the typed 0 on the first line is read without idling the looper.
        row(purchase, 2).findViewById(R.id.btn_increase).performClick();
        ((EditText) row(purchase, 0).findViewById(R.id.et_amount)).setText("0");
        assertEquals("1", amount(purchase, 2));
        assertEquals("0", amount(purchase, 0));
        assertTrue(purchase.findViewById(R.id.tv_confirm).isEnabled());

        // Only the first line carries the warning icon, and tapping it shows a dialog.
        View warning = row(purchase, 0).findViewById(R.id.iv_warning);
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals(View.GONE, row(purchase, 1).findViewById(R.id.iv_warning).getVisibility());
        warning.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    /** Amounts stay between 0 and the limit; setting every line to 0 greys out confirm again. */
    @Test
    public void amountsStayInRangeAndAllZeroDisablesConfirm() throws Exception {
        PurchaseSurfaceActivity purchase = showPurchase(followPurchaseLink("R-20240506-0001"));
        // The second line of this response starts at 0, so decrease leaves it at 0 instead of
        // going negative.
        row(purchase, 1).findViewById(R.id.btn_decrease).performClick();
        assertEquals("0", amount(purchase, 1));
        ((EditText) row(purchase, 0).findViewById(R.id.et_amount)).setText("999999");
        assertEquals("100000", amount(purchase, 0));
        assertTrue(purchase.findViewById(R.id.tv_confirm).isEnabled());
        ((EditText) row(purchase, 0).findViewById(R.id.et_amount)).setText("");
        assertFalse(purchase.findViewById(R.id.tv_confirm).isEnabled());
    }

    /** Confirm shows the lines with a non-zero amount, as edited. */
    @Test
    public void checkListShowsOnlyNonZeroLines() throws Exception {
        // editAndConfirm takes lemon tea from 24 to 0 and oolong from 0 to 1. Of the amounts 24,
        // 12 and 0, only the second line's 12 and oolong's 1 stay.
        CheckActivity check = editAndConfirm("1");
        RecyclerView list = check.findViewById(R.id.rl_check);
        // Laid out by hand so that view holders exist for positions 0 and 1.
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("原味苏打水 330ml", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name));
        assertEquals("12", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_number));
        assertEquals("乌龙茶 500ml", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_name));
        assertEquals("1", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_number));
    }

    /** Sending the checked lines to an address makes the server hold that order for it. */
    @Test
    public void orderIsMailedToTheAddress() throws Exception {
        // This response has two lines; after the edit only oolong is non-zero, at 1, so exactly
        // one line is mailed.
        CheckActivity check = editAndConfirm("R-20240506-0001");
        click(check, R.id.rl_sendmail);
        SendMailActivity mail = next(check, SendMailActivity.class);
        // The sender field comes filled in before the user types anything.
        assertEquals("orders@sfa.example", ((EditText) mail.findViewById(R.id.et_sender)).getText().toString());
        type(mail, R.id.et_addressee, "buyer@shop.example");
        click(mail, R.id.tv_send);

        // The server records each mail it receives. The test polls until the first arrives, then
        // checks its recipient, response id, subject and lines.
        waitUntil("the mail", () -> !server.sentMails().isEmpty());
        JsonObject sent = server.sentMails().get(0);
        assertEquals("buyer@shop.example", sent.get("to").getAsString());
        assertEquals("R-20240506-0001", sent.get("responseId").getAsString());
        assertEquals("国贸商城店店建议进货单", sent.get("subject").getAsString());
        JsonArray lines = sent.getAsJsonArray("list");
        assertEquals(1, lines.size());
        assertEquals("乌龙茶 500ml", lines.get(0).getAsJsonObject().get("productName").getAsString());
        assertEquals(1, lines.get(0).getAsJsonObject().get("addNum").getAsInt());
        waitUntil("the server's answer", () -> "邮件已发送至buyer@shop.example".equals(latestToast()));
    }

    /** An empty or malformed address is stopped by the app before anything is sent. */
    @Test
    public void badAddressIsStoppedByTheApp() throws Exception {
        CheckActivity check = editAndConfirm("1");
        click(check, R.id.rl_sendmail);
        SendMailActivity mail = next(check, SendMailActivity.class);
        // With the address field still empty, the tap must show the not-filled message and send
        // nothing.
        click(mail, R.id.tv_send);
        assertEquals("邮箱未填", latestToast());
        type(mail, R.id.et_addressee, "buyer.shop.example");
        click(mail, R.id.tv_send);
        assertEquals("邮箱格式不正确", latestToast());
        // Lets 300 ms of real time pass with the looper running, so a request already sent would
        // have reached the server before the emptiness check.
        pass(300);
        assertTrue(server.sentMails().isEmpty());
    }

    // ---- helpers ----

    /** Taps the rows of the task tab as a user would until the one of the given subtask opens. */
    private TaskDetailsActivity openTask(String subTaskId) throws Exception {
        final RecyclerView list = main.findViewById(R.id.rv_todyroute);
        // The list fills from a background reply, so the looper runs until the adapter has more
        // than one item.
        waitUntil("the task list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled into view and laid out so its view holder exists before it is
            // tapped.
            list.scrollToPosition(i);
            layout(list);
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            // Taking the intent removes it from the record, so a row that opens another subtask,
            // or nothing, is passed over without leaving an intent behind.
            Intent sent = shadowOf(main).getNextStartedActivity();
            if (sent != null && subTaskId.equals(((TaskDetailsBean) sent.getSerializableExtra("tasklist")).getSubTaskId())) {
                assertEquals(TaskDetailsActivity.class.getName(), sent.getComponent().getClassName());
                // Built from the recorded intent, because Robolectric records started activities
                // instead of launching them.
                TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class, sent).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                return details;
            }
        }
        throw new AssertionError("no row of " + subTaskId);
    }

    /** A map app counts as installed when its data folder exists. */
    private void installMapApp(String pkg) {
        // The folder is made in the parent of the app's own data folder and named after the map
        // app's package.
        File app = new File(new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir).getParentFile(), pkg);
        // mkdirs returns false when the folder already exists, so an existing directory also
        // passes.
        assertTrue(app.mkdirs() || app.isDirectory());
        mapApps.add(app);
    }

    private WebView openDataTab() throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.bviv_bar)).setSelectedItemId(1);
        waitUntil("the data page", () -> dataFragment().webView != null);
        // The fragment's webView holds the page as its first child.
        return (WebView) dataFragment().webView.getChildAt(0);
    }

    private DataFragment dataFragment() {
        // Searches the fragments held by the main screen's manager and fails the test if none is a
        // DataFragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DataFragment) {
                return (DataFragment) f;
            }
        }
        throw new AssertionError("no data tab");
    }

    /** Follows a suggested-purchase link of the data page as the page's web view hands it on. */
    private Intent followPurchaseLink(String responseId) throws Exception {
        WebView page = openDataTab();
        // An app-scheme link like the ones the data page follows. The page's client must report it
        // as handled and start, from the main screen, an activity carrying the same URI.
        final Uri link = Uri.parse("app://purchasesurface?responseId=" + responseId);
        // The request object supplies what shouldOverrideUrlLoading can ask for: the link, plus a
        // main-frame GET made with a gesture and no redirect.
        boolean handled = shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return link;
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        });
        assertTrue(handled);
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals(link, sent.getData());
        return sent;
    }

    /** Brings up the suggested-purchase screen the link leads to and waits for its lines. */
    private PurchaseSurfaceActivity showPurchase(Intent link) throws Exception {
        final PurchaseSurfaceActivity purchase = Robolectric.buildActivity(PurchaseSurfaceActivity.class, link).setup().get();
        // The lines arrive from the server, so the wait ends only once the adapter is set; the
        // layout afterwards lets row() find the view holders.
        waitUntil("the purchase lines", () -> rows(purchase).getAdapter() != null);
        layout(rows(purchase));
        return purchase;
    }

    /** Lowers the first line (lemon tea, 24) to 0 and raises the last (oolong, 0) by one, then confirms. */
    private CheckActivity editAndConfirm(String responseId) throws Exception {
        PurchaseSurfaceActivity purchase = showPurchase(followPurchaseLink(responseId));
        ((EditText) row(purchase, 0).findViewById(R.id.et_amount)).setText("0");
        // The last line is the one raised, whatever the count: position 2 for a three-line
        // response, position 1 for a two-line one.
        row(purchase, rows(purchase).getAdapter().getItemCount() - 1).findViewById(R.id.btn_increase).performClick();
        click(purchase, R.id.tv_confirm);
        return next(purchase, CheckActivity.class);
    }

    private static RecyclerView rows(PurchaseSurfaceActivity purchase) {
        return purchase.findViewById(R.id.rl_purchase);
    }

    private static View row(PurchaseSurfaceActivity purchase, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // callers lay the list out first.
        return rows(purchase).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String amount(PurchaseSurfaceActivity purchase, int position) {
        return text(row(purchase, position), R.id.et_amount);
    }

    /** Lays out a list as the next frame would. */
    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1080 by 1920 measure and layout make RecyclerView bind its visible rows without
        // a real frame being drawn.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static String base64(String text) {
        // NO_WRAP keeps the encoding on one line, as in the expected URL; getBytes uses the
        // platform's default charset.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }
}
