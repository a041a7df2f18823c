package com.telnetro.sfa;

import static com.telnetro.sfa.AppTestSupport.ACCOUNT;
import static com.telnetro.sfa.AppTestSupport.PASSWORD;
import static com.telnetro.sfa.AppTestSupport.call;
import static com.telnetro.sfa.AppTestSupport.click;
import static com.telnetro.sfa.AppTestSupport.latestToast;
import static com.telnetro.sfa.AppTestSupport.login;
import static com.telnetro.sfa.AppTestSupport.next;
import static com.telnetro.sfa.AppTestSupport.pass;
import static com.telnetro.sfa.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sfa.mvp.ui.activity.MainActivity;
import com.telnetro.sfa.mvp.ui.activity.task.RoutePlanActivity;
import com.telnetro.sfa.mvp.ui.activity.task.StartPositionActivity;
import com.telnetro.sfa.mvp.ui.fragment.task.AlreadyContainedFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.CyclePlanFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.CyclePlanMapFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.NotIncludedFragment;
import com.telnetro.sfa.mvp.ui.fragment.task.RoutePlanFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sfaserver.SfaServer;

/**
 * The plan screen, its day and calendar, the tasks in and out of the day's plan, the plan
 * map, a store in a map app, the day's route order and the route's start position.
 * The phone stands at 王府井 (Beijing); the server's data give this account today S1001 王府井百货店 and
 * S1003 三里屯店, tomorrow S1002 国贸商城店; open and unplanned are S1004 西单店, S2001 前门大街店 (within 3 km,
 * so recommended) and S2002 北京南站店.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanTest {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private SfaServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ---- the plan screen and the route ----

    /** The task tab's plan button opens the plan screen on today, "not included" shown. */
    @Test
    public void planButtonOpensThePlanScreenOnToday() throws Exception {
        RoutePlanActivity plan = openPlan();
        assertEquals(DAY.format(LocalDate.now()), plan.getDataTime());
        assertEquals(CalendarDay.from(LocalDate.now()), calendar(plan).getSelectedDate());
        TabLayout tabs = plan.findViewById(R.id.tl_tabs);
        assertEquals("周期计划", tabs.getTabAt(0).getText().toString());
        assertEquals("路线管理", tabs.getTabAt(1).getText().toString());
        assertTrue(child(plan, NotIncludedFragment.class).isVisible());
        // recommended first
        assertEquals(Arrays.asList("前门大街店", "西单店", "北京南站店"), stores(list(child(plan, NotIncludedFragment.class))));
        assertEquals(View.VISIBLE, row(list(child(plan, NotIncludedFragment.class)), 0).findViewById(R.id.iv_recommend).getVisibility());
    }

    /** Next/previous day, dots on planned days, month calendar and a pick in it. */
    @Test
    public void pickingADayShowsThatDaysPlanWithDotsOnPlannedDays() throws Exception {
        final RoutePlanActivity plan = openPlan();
        waitUntil("the dots", () -> calendar(plan).hasSpans(CalendarDay.from(LocalDate.now())));
        assertTrue(calendar(plan).hasSpans(CalendarDay.from(LocalDate.now().plusDays(1))));
        assertFalse(calendar(plan).hasSpans(CalendarDay.from(LocalDate.now().plusDays(2))));
        assertEquals(View.GONE, plan.findViewById(R.id.iv_beforeday).getVisibility());

        click(plan, R.id.tv_cycleplan_contain);
        waitForStores(plan, AlreadyContainedFragment.class, "王府井百货店", "三里屯店");
        click(plan, R.id.iv_nextday);
        assertEquals(DAY.format(LocalDate.now().plusDays(1)), plan.getDataTime());
        assertEquals(View.VISIBLE, plan.findViewById(R.id.iv_beforeday).getVisibility());
        waitForStores(plan, AlreadyContainedFragment.class, "国贸商城店");
        click(plan, R.id.iv_beforeday);
        waitForStores(plan, AlreadyContainedFragment.class, "王府井百货店", "三里屯店");

        // month calendar: a pick there shows that day and folds back to the week
        click(plan, R.id.tv_calendar);
        assertEquals(View.VISIBLE, calendar(plan).getVisibility());
        if (LocalDate.now().plusDays(1).getMonthValue() != LocalDate.now().getMonthValue()) {
            calendar(plan).goToNext();
        }
        calendar(plan).findViewWithTag(CalendarDay.from(LocalDate.now().plusDays(1))).performClick();
        assertEquals(View.GONE, calendar(plan).getVisibility());
        assertEquals(DAY.format(LocalDate.now().plusDays(1)), plan.getDataTime());
        waitForStores(plan, AlreadyContainedFragment.class, "国贸商城店");
    }

    /** "already included" lists the day's plan; remove one, then remove all. */
    @Test
    public void removingOneAndThenAllEmptiesTheDaysPlan() throws Exception {
        final RoutePlanActivity plan = openPlan();
        click(plan, R.id.tv_cycleplan_contain);
        RecyclerView already = waitForStores(plan, AlreadyContainedFragment.class, "王府井百货店", "三里屯店");

        row(already, 0).findViewById(R.id.tv_remove).performClick();
        waitForStores(plan, AlreadyContainedFragment.class, "三里屯店");
        assertEquals(Arrays.asList("S1003"), serverPlan(LocalDate.now()));

        click(plan, R.id.tl_remove);
        waitUntil("the empty plan", () -> serverPlan(LocalDate.now()).isEmpty());
        waitUntil("the no-data panel", () -> child(plan, AlreadyContainedFragment.class).getView()
                .findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE);
        waitUntil("today's dot gone", () -> !calendar(plan).hasSpans(CalendarDay.from(LocalDate.now())));

        // the removed one is offered again
        click(plan, R.id.tv_not_included);
        waitUntil("王府井百货店 offered again", () -> stores(list(child(plan, NotIncludedFragment.class))).contains("王府井百货店"));
    }

    /** Add two from "not included": they move to "already included" and the day gets a dot. */
    @Test
    public void addingTwoNotIncludedPlansThemAndDotsTheDay() throws Exception {
        final RoutePlanActivity plan = openPlan();
        final LocalDate day = LocalDate.now().plusDays(2);
        click(plan, R.id.iv_nextday);
        click(plan, R.id.iv_nextday);
        assertEquals(DAY.format(day), plan.getDataTime());

        RecyclerView notIncluded = waitForStores(plan, NotIncludedFragment.class, "前门大街店", "西单店", "北京南站店");
        row(notIncluded, 0).findViewById(R.id.tv_add).performClick();
        waitForStores(plan, NotIncludedFragment.class, "西单店", "北京南站店");
        row(notIncluded, 0).findViewById(R.id.tv_add).performClick();
        waitForStores(plan, NotIncludedFragment.class, "北京南站店");
        assertEquals(Arrays.asList("S2001", "S1004"), serverPlan(day));
        waitUntil("the day's dot", () -> calendar(plan).hasSpans(CalendarDay.from(day)));

        click(plan, R.id.tv_cycleplan_contain);
        waitForStores(plan, AlreadyContainedFragment.class, "前门大街店", "西单店");
    }

    /** Search by address (results carry no recommendation), then add all recommended of the full list. */
    @Test
    public void searchByAddressAndAddAllRecommended() throws Exception {
        RoutePlanActivity plan = openPlan();
        waitForStores(plan, NotIncludedFragment.class, "前门大街店", "西单店", "北京南站店");
        click(plan, R.id.rl_search);
        EditText search = plan.findViewById(R.id.et_search);
        search.setText("南站");
        pressEnter(search);
        waitForStores(plan, NotIncludedFragment.class, "北京南站店");
        click(plan, R.id.rl_add);
        assertEquals("没有可提交的任务", latestToast());

        click(plan, R.id.rl_search);
        pressEnter(search);
        waitForStores(plan, NotIncludedFragment.class, "前门大街店", "西单店", "北京南站店");
        click(plan, R.id.rl_add);
        waitForStores(plan, NotIncludedFragment.class, "西单店", "北京南站店");
        assertEquals(Arrays.asList("S1001", "S1003", "S2001"), serverPlan(LocalDate.now()));
    }

    /** On the plan map, tap an unplanned store's marker and add it; its marker then offers to remove it. */
    @Test
    public void tappingAnUnplannedMarkerAndAddingPlansIt() throws Exception {
        final RoutePlanActivity plan = openPlan();
        click(plan, R.id.tv_map);
        final CyclePlanMapFragment map = child(plan, CyclePlanMapFragment.class);
        assertTrue(map.isVisible());
        final BaiduMap baiduMap = ((TextureMapView) map.getView().findViewById(R.id.tm_map)).getMap();
        // unplanned (nearest first), recommended, already planned
        waitUntil("the markers", () -> baiduMap.getMarkers().size() == 6);

        assertTrue(baiduMap.performMarkerClick(marker(baiduMap, "0")));
        final View addPanel = map.getView().findViewById(R.id.rl_item_add);
        assertEquals(View.VISIBLE, addPanel.getVisibility());
        assertEquals("西单店", ((TextView) map.getView().findViewById(R.id.tv_name)).getText().toString());
        map.getView().findViewById(R.id.tv_add).performClick();
        waitUntil("the add panel closed", () -> addPanel.getVisibility() == View.GONE);
        assertEquals(Arrays.asList("S1001", "S1003", "S1004"), serverPlan(LocalDate.now()));

        // the store is now among the planned ones: its marker opens the remove panel
        waitUntil("the markers again", () -> baiduMap.getMarkers().size() == 6);
        assertTrue(baiduMap.performMarkerClick(marker(baiduMap, "5")));
        final View removePanel = map.getView().findViewById(R.id.rl_item_remove);
        assertEquals(View.VISIBLE, removePanel.getVisibility());
        assertEquals("西单店", ((TextView) map.getView().findViewById(R.id.tv_name_remove)).getText().toString());
        // and "remove" takes it out of the plan again
        map.getView().findViewById(R.id.tv_remove).performClick();
        waitUntil("the remove panel closed", () -> removePanel.getVisibility() == View.GONE);
        assertEquals(Arrays.asList("S1001", "S1003"), serverPlan(LocalDate.now()));
    }

    /** A row's position button opens the store in Baidu Maps, or says that no map app is there. */
    @Test
    public void positionButtonOpensTheStoreInBaiduMaps() throws Exception {
        RoutePlanActivity plan = openPlan();
        click(plan, R.id.tv_cycleplan_contain);
        RecyclerView already = waitForStores(plan, AlreadyContainedFragment.class, "王府井百货店", "三里屯店");

        row(already, 0).findViewById(R.id.tv_postion).performClick();
        assertEquals("未安装百度地图或高德地图", latestToast());

        File baiduMap = new File(new File(AppUtils.getContext().getApplicationInfo().dataDir).getParentFile(), "com.baidu.BaiduMap");
        assertTrue(baiduMap.mkdirs());
        try {
            row(already, 0).findViewById(R.id.tv_postion).performClick();
            Intent intent = shadowOf(plan).getNextStartedActivity();
            assertNotNull(intent);
            assertEquals("com.baidu.BaiduMap", intent.getPackage());
            assertTrue(intent.getDataString(), intent.getDataString().contains("location=39.9213,116.4174"));
        } finally {
            baiduMap.delete();
        }
    }

    /** The route tab lists the day's plan; a drag changes the order, leaving saves it; "use recommended". */
    @Test
    public void draggedRouteIsSavedOnLeavingAndRecommendedRouteApplies() throws Exception {
        RoutePlanActivity plan = openPlan();
        final RoutePlanFragment route = showRoute(plan, "王府井百货店", "三里屯店");

        drag(list(route), 1, 0);
        pass(100);
        assertEquals(Arrays.asList("三里屯店", "王府井百货店"), stores(list(route)));
        plan.onBackPressed();
        assertTrue(plan.isFinishing());
        waitUntil("the saved order", () -> serverPlan(LocalDate.now()).equals(Arrays.asList("S1003", "S1001")));

        // reopened, the route shows the saved order; the recommended one starts at the nearest store
        RoutePlanActivity again = Robolectric.buildActivity(RoutePlanActivity.class).setup().get();
        final RoutePlanFragment route2 = showRoute(again, "三里屯店", "王府井百货店");
        click(again, R.id.tv_use_route);
        waitUntil("the recommended route", () -> stores(list(route2)).equals(Arrays.asList("王府井百货店", "三里屯店")));
        assertEquals("已使用推荐路线", ((TextView) again.findViewById(R.id.tv_use_route)).getText().toString());
        // the start and one numbered marker per store
        assertEquals(3, baiduMarkers(route2));
    }

    /** The start position: locate and pick a city, search a place by keyword, the choice returns and is kept. */
    @Test
    public void startPositionChosenByKeywordReturnsToTheRouteAndIsKept() throws Exception {
        RoutePlanActivity plan = openPlan();
        RoutePlanFragment route = showRoute(plan, "王府井百货店", "三里屯店");
        click(plan, R.id.tv_mine_postion);
        Intent started = shadowOf(plan).getNextStartedActivityForResult().intent;
        StartPositionActivity start = Robolectric.buildActivity(StartPositionActivity.class, started).setup().get();
        assertEquals("北京", ((TextView) start.findViewById(R.id.tv_location)).getText().toString());

        // locate: the picker offers the located city; pick another one
        click(start, R.id.tv_location);
        final FragmentActivity picker = start;
        waitUntil("the city picker", () -> picker.getSupportFragmentManager().findFragmentByTag("CityPicker") != null);
        View cities = ((DialogFragment) start.getSupportFragmentManager().findFragmentByTag("CityPicker"))
                .getDialog().getWindow().getDecorView();
        assertNotNull(textView(cities, "北京市"));
        textView(cities, "上海").performClick();
        assertEquals("上海", ((TextView) start.findViewById(R.id.tv_location)).getText().toString());

        // a place in Shanghai by keyword
        EditText keyword = start.findViewById(R.id.et_search);
        keyword.setText("人民");
        pressEnter(keyword);
        final RecyclerView places = start.findViewById(R.id.rl_use_route);
        waitUntil("the places", () -> places.getAdapter() != null && places.getAdapter().getItemCount() > 0);
        assertEquals("人民广场", ((TextView) row(places, 0).findViewById(R.id.tv_name)).getText().toString());
        row(places, 0).performClick();
        assertTrue(start.isFinishing());
        assertEquals(1, shadowOf(start).getResultCode());
        Intent result = shadowOf(start).getResultIntent();
        assertEquals("31.2378 121.4792", result.getStringExtra("GPS"));

        // back on the route tab
        shadowOf(plan).receiveResult(started, shadowOf(start).getResultCode(), result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("人民广场", ((TextView) plan.findViewById(R.id.tv_mine_postion)).getText().toString());
        final BaiduMap routeMap = ((TextureMapView) route.getView().findViewById(R.id.tv_map)).getMap();
        waitUntil("the start marker there", () -> marker(routeMap, "-1") != null
                && marker(routeMap, "-1").getPosition().latitude == 31.2378);

        // the place is kept among the recent ones
        StartPositionActivity again = Robolectric.buildActivity(StartPositionActivity.class, started).setup().get();
        RecyclerView recent = again.findViewById(R.id.rl_use_route);
        assertEquals("人民广场", ((TextView) row(recent, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    // ---- rules and error paths ----

    /** Before the phone's first fix the plan button waits (no city to compare yet); the app stays open. */
    @Test
    public void planButtonBeforeTheFirstFixWaits() throws Exception {
        System.clearProperty(LocationClient.LOCATION_PROPERTY);       // no fix yet
        MainActivity main = login(ACCOUNT, PASSWORD);
        click(main, R.id.nav_selection);
        pass(100);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    /** The order is saved for the day shown when the day changes and when the route tab is left. */
    @Test
    public void routeOrderIsSavedForItsDayWhenTheDayOrTheTabChanges() throws Exception {
        RoutePlanActivity plan = openPlan();
        final RoutePlanFragment route = showRoute(plan, "王府井百货店", "三里屯店");
        drag(list(route), 1, 0);
        click(plan, R.id.iv_nextday);
        waitUntil("tomorrow's route", () -> stores(list(route)).equals(Arrays.asList("国贸商城店")));
        assertEquals(Arrays.asList("S1003", "S1001"), serverPlan(LocalDate.now()));
        assertEquals(Arrays.asList("S1002"), serverPlan(LocalDate.now().plusDays(1)));

        click(plan, R.id.iv_beforeday);
        waitUntil("today's saved route", () -> stores(list(route)).equals(Arrays.asList("三里屯店", "王府井百货店")));
        drag(list(route), 0, 1);
        ((TabLayout) plan.findViewById(R.id.tl_tabs)).getTabAt(0).select();
        waitUntil("the order saved on leaving the tab",
                () -> serverPlan(LocalDate.now()).equals(Arrays.asList("S1001", "S1003")));
    }

    /** A day without a plan shows the no-data panel instead of the map and the list. */
    @Test
    public void dayWithoutPlanShowsNoRoute() throws Exception {
        RoutePlanActivity plan = openPlan();
        final RoutePlanFragment route = showRoute(plan);
        click(plan, R.id.iv_nextday);
        click(plan, R.id.iv_nextday);
        waitUntil("the no-data panel", () -> route.getView().findViewById(R.id.rl_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, route.getView().findViewById(R.id.route_map).getVisibility());
    }

    /** Another day picked while the map is shown puts that day's plan on the map. */
    @Test
    public void mapShowsThePlanOfTheDayPicked() throws Exception {
        RoutePlanActivity plan = openPlan();
        click(plan, R.id.tv_map);
        CyclePlanMapFragment map = child(plan, CyclePlanMapFragment.class);
        final BaiduMap baiduMap = ((TextureMapView) map.getView().findViewById(R.id.tm_map)).getMap();
        // the planned stores come last: today 王府井百货店, 三里屯店
        waitUntil("today's markers", () -> baiduMap.getMarkers().size() == 6
                && marker(baiduMap, "5").getPosition().latitude == 39.9398);
        click(plan, R.id.iv_nextday);
        // tomorrow: 国贸商城店
        waitUntil("tomorrow's markers", () -> baiduMap.getMarkers().size() == 6
                && marker(baiduMap, "5").getPosition().latitude == 39.9151);
        assertTrue(baiduMap.performMarkerClick(marker(baiduMap, "5")));
        assertEquals("国贸商城店", ((TextView) map.getView().findViewById(R.id.tv_name_remove)).getText().toString());
    }

    /** A keyword that names no place of the city says so and lists nothing. */
    @Test
    public void placeSearchWithoutAMatchSaysNoResult() throws Exception {
        StartPositionActivity start = Robolectric.buildActivity(StartPositionActivity.class).setup().get();
        EditText keyword = start.findViewById(R.id.et_search);
        keyword.setText("没有这个地方");
        pressEnter(keyword);
        waitUntil("the toast", () -> "没有搜索到相关地点".equals(latestToast()));
        assertEquals(null, ((RecyclerView) start.findViewById(R.id.rl_use_route)).getAdapter());
    }

    /** Locating twice before a fix and then leaving: the fix that comes later finds no screen and is dropped. */
    @Test
    public void locatingTwiceBeforeAFixAndLeavingDropsTheLateFix() throws Exception {
        System.clearProperty(LocationClient.LOCATION_PROPERTY);       // no fix yet
        try {
            ActivityController<StartPositionActivity> start = Robolectric.buildActivity(StartPositionActivity.class).setup();
            click(start.get(), R.id.tv_location);
            click(start.get(), R.id.tv_location);
            start.pause().stop().destroy();
        } finally {
            System.setProperty(LocationClient.LOCATION_PROPERTY, AppTestSupport.HERE);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    }

    /** A place search still on its way when the screen is left is dropped. */
    @Test
    public void placeSearchOnItsWayWhenLeavingIsDropped() throws Exception {
        ActivityController<StartPositionActivity> start = Robolectric.buildActivity(StartPositionActivity.class).setup();
        EditText keyword = start.get().findViewById(R.id.et_search);
        keyword.setText("南站");
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        start.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- helpers ----

    /** Logs in, waits for the task tab's first fix and opens the plan screen with its plan button. */
    private RoutePlanActivity openPlan() throws Exception {
        MainActivity main = login(ACCOUNT, PASSWORD);
        waitUntil("the first fix", () -> !"null".equals(PreferenceUtils.getString(AppUtils.getContext(), "range", "null")));
        click(main, R.id.nav_selection);
        final RoutePlanActivity plan = next(main, RoutePlanActivity.class);
        waitUntil("the not-included list", () -> list(child(plan, NotIncludedFragment.class)).getAdapter().getItemCount() > 0);
        return plan;
    }

    private static MaterialCalendarView calendar(Activity plan) {
        return plan.findViewById(R.id.calendarView);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T child(FragmentActivity plan, Class<T> type) {
        Fragment cycle = plan.getSupportFragmentManager().findFragmentByTag(CyclePlanFragment.class.getName());
        return (T) cycle.getChildFragmentManager().findFragmentByTag(type.getName());
    }

    /**
     * Opens the route tab and, given its stores, waits for them. The tab loads its first day twice
     * (first show and unhide), so the replies still on their way are let in before the user acts.
     */
    private static RoutePlanFragment showRoute(RoutePlanActivity plan, String... expected) throws Exception {
        ((TabLayout) plan.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        final RoutePlanFragment route = (RoutePlanFragment) plan.getSupportFragmentManager()
                .findFragmentByTag(RoutePlanFragment.class.getName());
        if (expected.length > 0) {
            final List<String> want = Arrays.asList(expected);
            waitUntil("the route " + want, () -> stores(list(route)).equals(want));
            pass(500);
            assertEquals(want, stores(list(route)));
        }
        return route;
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    /** Lays the list out, as the screen would, and returns the row's view. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The store of each row, as its name line shows it (the store, or the task name ending in "_store"). */
    private static List<String> stores(RecyclerView list) {
        List<String> stores = new ArrayList<>();
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            String name = ((TextView) row(list, i).findViewById(R.id.tv_name)).getText().toString();
            stores.add(name.substring(name.lastIndexOf('_') + 1));
        }
        return stores;
    }

    private static RecyclerView waitForStores(final FragmentActivity plan, final Class<? extends Fragment> tab,
                                              String... expected) throws Exception {
        final List<String> want = Arrays.asList(expected);
        waitUntil(tab.getSimpleName() + " " + want, () -> stores(list(child(plan, tab))).equals(want));
        return list(child(plan, tab));
    }

    private static void pressEnter(EditText field) {
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A drag of one row onto another, as ItemTouchHelper reports it to its callback. */
    private static void drag(RecyclerView list, int from, int to) throws Exception {
        ItemTouchHelper helper = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) list.getItemDecorationAt(i);
            }
        }
        assertNotNull(helper);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        RecyclerView.ViewHolder source = list.findViewHolderForAdapterPosition(from);
        row(list, to);
        RecyclerView.ViewHolder target = list.findViewHolderForAdapterPosition(to);
        assertTrue(((ItemTouchHelper.Callback) callback.get(helper)).onMove(list, source, target));
    }

    /** The marker with this title now on the map, or null. */
    private static Marker marker(BaiduMap map, String title) {
        for (Marker m : map.getMarkers()) {
            if (title.equals(m.getTitle())) {
                return m;
            }
        }
        return null;
    }

    private static int baiduMarkers(RoutePlanFragment route) {
        return ((TextureMapView) route.getView().findViewById(R.id.tv_map)).getMap().getMarkers().size();
    }

    private static TextView textView(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The day's plan as the server holds it (asked the way the app asks for it). */
    private List<String> serverPlan(LocalDate day) throws Exception {
        JsonObject reqobj = new JsonObject();
        reqobj.addProperty("day", DAY.format(day));
        List<String> ids = new ArrayList<>();
        for (JsonElement task : call(server, "queryNotIncludedByStore", reqobj.toString())
                .getAsJsonObject("retData").getAsJsonArray("task")) {
            ids.add(task.getAsJsonObject().get("subTaskId").getAsString());
        }
        return ids;
    }
}
