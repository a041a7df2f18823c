/*
 * Robolectric tests of the task tab, the map, the filter, the city picker and the upgrade check,
 * each run against a local SfaServer that setUp starts with the phone's position already set as a
 * system property. A test logs in through AppTestSupport (or loginKeepingController when it must
 * pause the main screen), waits with waitForRows until the task list holds an expected number of
 * rows, then drives views and checks rows, preferences and started intents. A test that needs
 * different server data calls restartServerWith before logging in. Activities the app starts are
 * never launched by Robolectric, so each test builds them from the recorded intent and hands
 * results back itself.
 */
package com.telnetro.sfa;

import static com.telnetro.sfa.AppTestSupport.ACCOUNT;
import static com.telnetro.sfa.AppTestSupport.PASSWORD;
import static com.telnetro.sfa.AppTestSupport.click;
import static com.telnetro.sfa.AppTestSupport.pass;
import static com.telnetro.sfa.AppTestSupport.type;
import static com.telnetro.sfa.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.bean.response.TaskDetailsBean;
import com.telnetro.sfa.mvp.ui.activity.LoginActivity;
import com.telnetro.sfa.mvp.ui.activity.MainActivity;
import com.telnetro.sfa.mvp.ui.activity.task.ScreenActivity;
import com.telnetro.sfa.mvp.ui.activity.task.TaskDetailsActivity;
import com.telnetro.sfa.utils.AnswerUtils;
import com.telnetro.sfa.utils.citylist.activity.SearchMainActivity;
import com.telnetro.sfa.utils.citylist.model.CityItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import sfaserver.SfaServer;

/** The task tab (list, search, map, filter, city pick) and the upgrade check. */
@RunWith(RobolectricTestRunner.class)
public class TaskTabTest {

    /** The phone's position: Tian'anmen, Beijing (the tasks of 13800000001 are around it). */
    private static final String HERE = "39.9087,116.3975,北京市,北京市东城区东长安街1号";
    /**
     * Gives each restartServerWith call a fresh directory for its copy of the data; the folder is
     * removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Reassigned by restartServerWith, so tearDown stops whichever server is current.
     */
    private SfaServer server;

    @Before
    public void setUp() throws Exception {
        // Set before the server and the login, so the app's first fix is this position;
        // LocationClient reads the property again at each fix.
        System.setProperty(LocationClient.LOCATION_PROPERTY, HERE);
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared with the location so no property from this test reaches the next one.
        System.clearProperty("sfa.server.data");
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
    }

    @Test
    public void taskTabListsTheUsersTodaysRouteThenOtherTasks() throws Exception {
        MainActivity main = AppTestSupport.login(ACCOUNT, PASSWORD);
        // Eight rows are two section titles plus six stores.
        List<String> rows = waitForRows(main, 8);

        // Row 0 is today's-route title, rows 1–2 its stores, row 3 the other-task title, rows 4–7
        // the rest; stores within a section are compared as sets, so their order is not tested.
        assertEquals(main.getString(R.string.todyroute), rows.get(0));
        assertEquals(new HashSet<>(Arrays.asList("王府井百货店", "三里屯店")), new HashSet<>(rows.subList(1, 3)));
        assertEquals(main.getString(R.string.othertask), rows.get(3));
        assertEquals(new HashSet<>(Arrays.asList("国贸商城店", "西单店", "前门大街店", "北京南站店")),
                new HashSet<>(rows.subList(4, 8)));
        // The app stores the last fix as "lat lng" in the "gps" preference; both values print as
        // given here.
        assertEquals("39.9087 116.3975", PreferenceUtils.getString(AppUtils.getContext(), "gps", ""));
    }

    @Test
    public void loadingMoreAppendsTheNextPageAndRefreshStartsAgain() throws Exception {
        // 55 open tasks: the app asks for 50 a page
        StringBuilder subTasks = new StringBuilder();
        // Builds P01..P55, store names padded to two digits, with latitude rising 0.001 each:
        // 39.901 for i = 1, 39.955 for i = 55; Locale.ROOT keeps the decimal point a dot.
        for (int i = 1; i <= 55; i++) {
            subTasks.append(i == 1 ? "" : ",").append(String.format(Locale.ROOT, 
                    "{\"subTaskId\":\"P%02d\",\"uId\":\"t1001\",\"storeName\":\"门店%02d\",\"address\":\"北京市东城区%d号\","
                            + "\"latitude\":%.4f,\"longitude\":116.3975,\"workRange\":\"500\",\"totalCount\":1}",
                    i, i, i, 39.9 + i * 0.001));
        }
        // Must run before login, so the app's first task request already sees the 55 tasks.
        restartServerWith("tasks.json", "[{\"taskId\":\"T900\",\"taskName\":\"巡店\",\"taskType\":\"1\","
                + "\"company\":\"示例快消\",\"subTasks\":[" + subTasks + "]}]");
        MainActivity main = AppTestSupport.login(ACCOUNT, PASSWORD);
        // The first page shows as 50 rows before any load-more.
        waitForRows(main, 50);

        SmartRefreshLayout refresh = main.findViewById(R.id.spRefreshLayout);
        // The assert requires the layout to accept the load-more; 55 distinct rows then prove the
        // second page was appended and not duplicated.
        assertTrue(refresh.autoLoadMore());
        List<String> rows = waitForRows(main, 55);
        assertEquals(55, new HashSet<>(rows).size());

        // pulling down to refresh starts again at the first page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(refresh.autoRefresh());
        // Falling back to 50 rows shows the refresh replaced the list with page one instead of
        // adding to it.
        waitForRows(main, 50);
    }

    @Test
    public void savedAnswersShowInTheBadgeAndTakeTheirTaskOffTheList() throws Exception {
        // A saved answer for S1004 (西单店, per the marker test) is written before login, so the app
        // finds it when the main screen loads.
        AllSaveQuestionAnswer later = new AllSaveQuestionAnswer();
        later.setTitle("春季陈列检查");
        later.setResponseId("R-local-1");
        later.setSubTaskId("S1004");
        File dir = new File(AnswerConstant.getAnswerConstant().getAnswersType(2), "R-local-1");
        AnswerUtils.saveAnswerFile(dir.getPath(), "answer.dat", later);
        try {
            MainActivity main = AppTestSupport.login(ACCOUNT, PASSWORD);
            List<String> rows = waitForRows(main, 7);
            // Seven rows: the saved task's store is dropped from the list.
            assertFalse(rows.contains("西单店"));
            // The badge counts saved answers: one here, and it is shown.
            assertEquals("1", ((TextView) main.findViewById(R.id.taskNO)).getText().toString());
            assertEquals(View.VISIBLE, main.findViewById(R.id.taskNO).getVisibility());
        } finally {
            // The directory is only deleted if the file was, and the assert fails if either
            // remains, so later tests start without the saved answer.
            assertTrue(new File(dir, "answer.dat").delete() && dir.delete());
        }
    }

    @Test
    public void keywordNarrowsTheListToMatchingAddresses() throws Exception {
        MainActivity main = AppTestSupport.login(ACCOUNT, PASSWORD);
        waitForRows(main, 8);

        // Typing alone does not search; the Enter key dispatched next starts it.
        type(main, R.id.et_search, "朝阳区");
        EditText search = main.findViewById(R.id.et_search);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Only stores with 朝阳区 in their address stay, one per section, each section keeping its
        // title.
        List<String> rows = waitForRows(main, 4);
        assertEquals(Arrays.asList(main.getString(R.string.todyroute), "三里屯店",
                main.getString(R.string.othertask), "国贸商城店"), rows);
    }

    @Test
    public void mapTabHasAMarkerPerTaskAndATapOpensThatTask() throws Exception {
        MainActivity main = AppTestSupport.login(ACCOUNT, PASSWORD);
        waitForRows(main, 8);
        ((TabLayout) main.findViewById(R.id.tl_tabs)).getTabAt(0).select();
        BaiduMap map = ((TextureMapView) main.findViewById(R.id.mv_texturemapview)).getMap();

        List<String> titles = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            titles.add(m.getTitle());
        }
        // Markers are titled by subtask id; the set compare checks which ids are present and the
        // size check rules out duplicates.
        assertEquals(new HashSet<>(Arrays.asList("S1001", "S1002", "S1003", "S1004", "S2001", "S2002")), new HashSet<>(titles));
        assertEquals(6, titles.size());
        // titles was filled in getMarkers order, so an index in titles is the same marker's index
        // in getMarkers.
        Marker xidan = map.getMarkers().get(titles.indexOf("S1004"));
        assertEquals(39.9110, xidan.getPosition().latitude, 1e-6);
        assertEquals(116.3740, xidan.getPosition().longitude, 1e-6);

        // A marker tap starts TaskDetailsActivity carrying the task bean under "tasklist".
        assertTrue(map.performMarkerClick(xidan));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("S1004", ((TaskDetailsBean) started.getSerializableExtra("tasklist")).getSubTaskId());
    }

    @Test
    public void movingTheMapFarReloadsAroundTheNewCentreAndRelocateReturns() throws Exception {
        MainActivity main = AppTestSupport.login(ACCOUNT, PASSWORD);
        waitForRows(main, 8);
        ((TabLayout) main.findViewById(R.id.tl_tabs)).getTabAt(0).select();
        BaiduMap map = ((TextureMapView) main.findViewById(R.id.mv_texturemapview)).getMap();

        // the user drags the map to Beijing South station, 4 km away: the other tasks come nearest first
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(39.8714, 116.3850)));
        // The row at index 4 is the first of the other tasks, so 北京南站店 there shows they are sorted
        // nearest the new centre first.
        waitUntil("tasks around the new centre", () -> rows(main).size() == 8 && "北京南站店".equals(rows(main).get(4)));
        // The "range" preference holds the new map centre; 116.3850 prints as 116.385.
        assertEquals("39.8714 116.385", PreferenceUtils.getString(AppUtils.getContext(), "range", ""));

        // the phone has moved; re-locating centres the map on the new fix
        System.setProperty(LocationClient.LOCATION_PROPERTY, "39.9398,116.4612,北京市,北京市朝阳区三里屯路19号");
        click(main, R.id.btn_autolocation);
        // Polls until the map target reaches the new latitude within 1e-5.
        waitUntil("the new fix", () -> Math.abs(map.getMapStatus().target.latitude - 39.9398) < 1e-5);
        assertEquals(116.4612, map.getMapStatus().target.longitude, 1e-5);
        assertEquals("39.9398 116.4612", PreferenceUtils.getString(AppUtils.getContext(), "gps", ""));
    }

    @Test
    public void filterKeepsOnlyTheChosenTasks() throws Exception {
        // Keeps the controller so the main screen can be paused and resumed after the filter
        // result.
        ActivityController<MainActivity> controller = loginKeepingController(ACCOUNT, PASSWORD);
        MainActivity main = controller.get();
        waitForRows(main, 8);

        click(main, R.id.rl_screen);
        // Request code 2 marks the filter screen.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(2, request.requestCode);
        // Built from the recorded intent because Robolectric does not launch activities the app
        // starts.
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class, request.intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.lv_screen);
        waitUntil("the filter's tasks", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Lets the RecyclerView lay out its children so getChildAt(0) returns a row.
        pass(100);
        // untick 春季陈列检查, keep 门店普查
        View first = list.getChildAt(0);
        assertEquals("春季陈列检查", ((TextView) first.findViewById(R.id.item_screen_tv)).getText().toString());
        // Clicking the first row unticks its task.
        assertTrue(first.performClick());
        click(screen, R.id.btn_know);

        assertTrue(screen.isFinishing());
        // The filter also answers with result code 2, and stores the kept task ids in the "screen"
        // preference.
        assertEquals(2, shadowOf(screen).getResultCode());
        assertEquals("T200", PreferenceUtils.getString(AppUtils.getContext(), "screen", ""));
        // Delivers the result to the main screen; the pause and resume then take it through its
        // resume path before the filtered list is awaited.
        shadowOf(main).receiveResult(request.intent, 2, shadowOf(screen).getResultIntent());
        controller.pause().resume();
        // The expected set holds only two stores and no section titles, so the filtered list shows
        // exactly these two rows.
        waitUntil("the filtered list", () -> new HashSet<>(rows(main)).equals(new HashSet<>(Arrays.asList("前门大街店", "北京南站店"))));
    }

    @Test
    public void cityPickerReturnsTheChosenCityAndListsItAsRecent() throws Exception {
        MainActivity main = AppTestSupport.login(ACCOUNT, PASSWORD);
        waitForRows(main, 8);
        ((TabLayout) main.findViewById(R.id.tl_tabs)).getTabAt(0).select();
        // Runs the main-thread work queued by the tab switch before the search button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.btn_homesearch);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Request code 1 marks the city picker.
        assertEquals(1, request.requestCode);
        SearchMainActivity picker = Robolectric.buildActivity(SearchMainActivity.class, request.intent).setup().get();
        // the cities (after the 4 section rows) come in the order of the letters their heads and the letter bar show
        ListView all = picker.findViewById(R.id.lv_city);
        // Starts at 5 so the first pair is items 4 and 5, the first two cities after the section
        // rows 0–3; each sort key must not be greater than the next.
        for (int i = 5; i < all.getAdapter().getCount(); i++) {
            String before = ((CityItem) all.getAdapter().getItem(i - 1)).getSortKey();
            String key = ((CityItem) all.getAdapter().getItem(i)).getSortKey();
            assertTrue(before + " before " + key, before.compareTo(key) <= 0);
        }

        type(picker, R.id.et_search, "厦");
        ListView results = picker.findViewById(R.id.lv_result);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getCount());
        // getView builds the only result row and its click chooses the city.
        assertTrue(results.getAdapter().getView(0, null, results).performClick());

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("厦门", result.getStringExtra("city"));
        // "location" holds latitude and longitude separated by a space.
        String[] location = result.getStringExtra("location").split(" ");
        assertEquals(24.489231, Double.parseDouble(location[0]), 1e-5);
        assertEquals(118.103886, Double.parseDouble(location[1]), 1e-5);
        assertEquals("厦门", PreferenceUtils.getString(AppUtils.getContext(), "city", ""));

        // A second picker, built without an intent, shows the chosen city as the first button of
        // the recent row, item 1.
        SearchMainActivity again = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        ListView cities = again.findViewById(R.id.lv_city);
        View recent = cities.getAdapter().getView(1, null, cities);
        LinearLayout buttons = recent.findViewById(R.id.ll_city_buttons);
        assertEquals("厦门", ((TextView) buttons.getChildAt(0)).getText().toString());
    }

    @Test
    public void newerVersionBringsTheUpgradeDialogAndDownloadsThePackage() throws Exception {
        // This account's server data offers a newer version, so the upgrade dialog appears after
        // login.
        MainActivity main = AppTestSupport.login("13900000003", "hb888888");
        ProgressDialog dialog = waitForDialog();
        assertEquals("新增门店普查\n修复已知问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("稍后更新", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final Intent[] install = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled; the installer starts
        // only after the download.
        waitUntil("the installer", () -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // A non-empty file at the intent's path shows the package was downloaded.
        assertTrue(new File(install[0].getData().getPath()).length() > 0);
    }

    @Test
    public void laterDismissesButAForcedUpgradeCannotBeDismissed() throws Exception {
        MainActivity main = AppTestSupport.login("13900000003", "hb888888");
        ProgressDialog offered = waitForDialog();
        // The negative button ("稍后更新") dismisses the offer.
        offered.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        pass(100);
        assertFalse(offered.isShowing());
        // Finished so the second login's main screen is the only one left.
        main.finish();

        // the server now requires version 2 at least
        restartServerWith("versions.json", "[{\"appCompany\":\"华北饮品\",\"platForm\":\"android\",\"version\":\"2\","
                + "\"minVersion\":\"2\",\"package\":\"sfa-2.apk\",\"message\":\"必须升级\"}]");
        // Clears the latest dialog, so waitForDialog cannot return the dismissed one.
        ShadowDialog.reset();
        AppTestSupport.login("13900000003", "hb888888");
        ProgressDialog forced = waitForDialog();
        assertEquals("退出系统", forced.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Back does not dismiss the forced dialog.
        forced.onBackPressed();
        pass(100);
        assertTrue(forced.isShowing());
    }

    // ---- helpers ----

    /** The rows of the task list as the user reads them: section titles and store names. */
    private static List<String> rows(Activity main) {
        RecyclerView rv = main.findViewById(R.id.rv_todyroute);
        RecyclerView.Adapter adapter = rv.getAdapter();
        List<String> rows = new ArrayList<>();
        // A null adapter gives an empty list, so waiting callers simply keep polling.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            // A holder is created and bound for every position instead of reading on-screen
            // children, so rows outside the visible area count too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, type);
            adapter.bindViewHolder(holder, i);
            // View type 1 is a store row read from tv_shop_name; any other type is a section title
            // read from tv_title.
            rows.add(((TextView) holder.itemView.findViewById(type == 1 ? R.id.tv_shop_name : R.id.tv_title)).getText().toString());
        }
        return rows;
    }

    private static List<String> waitForRows(Activity main, int count) throws Exception {
        try {
            // The rows are rebuilt on each poll.
            waitUntil(count + " rows in the task list", () -> rows(main).size() == count);
        } catch (AssertionError e) {
            // Rethrows with the rows shown at timeout, so a failure tells what the list held.
            throw new AssertionError(e.getMessage() + ", the list shows " + rows(main));
        }
        // Lets pending updates settle before taking the snapshot that is returned.
        pass(100);
        return rows(main);
    }

    private static ProgressDialog waitForDialog() throws Exception {
        // Both checks are needed: the latest dialog must be a ProgressDialog and still showing.
        waitUntil("the upgrade dialog", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return (ProgressDialog) dialog;
    }

    /** Logs in as AppTestSupport.login does, keeping the main screen's controller (to take it through a pause). */
    private static ActivityController<MainActivity> loginKeepingController(String account, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_editText, account);
        type(login, R.id.login_Password, password);
        click(login, R.id.sign);
        final Intent[] started = new Intent[1];
        // Polls until the login screen has started the next activity.
        waitUntil("the main screen", () -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        // setup takes the main screen through create, start and resume; the controller is returned
        // instead of the activity.
        return Robolectric.buildActivity(MainActivity.class, started[0]).setup();
    }

    /** Restarts the server on a copy of its data files in which one file is replaced. */
    private void restartServerWith(String name, String json) throws Exception {
        // Stops the running server before one starts on the new data.
        server.stop();
        // newFolder gives a fresh directory on each call, so repeated restarts do not share
        // copies.
        server = AppTestSupport.startServerWith(folder.newFolder(), name, json);
    }
}
