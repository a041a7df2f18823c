/*
 * Shows a city picker: a full city list read from an address database and headed by four fixed
 * rows, a side letter bar that jumps to each initial, and a search box that swaps the list for
 * matching results. initView runs the setup in a fixed order: bind views, create the lists and
 * helpers, attach listeners, load all cities, the recent city and the hot cities, then build the
 * adapters over those lists. The dataReady flag is set only at the end, and it keeps the scroll
 * listener from reading the city list before it is filled. The recent city is kept in a recentcity
 * table with a timestamp; on each open the saved preference city is written there first and the
 * newest row is read back. A Handler schedules ClearDialogTask to hide the centre letter one
 * second after the last scroll update.
 */
package com.telnetro.sfa.utils.citylist.activity;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseCompatActivity;
import com.telnetro.sfa.utils.citylist.adapter.CityListAdapter;
import com.telnetro.sfa.utils.citylist.adapter.SearchAdapter;
import com.telnetro.sfa.utils.citylist.model.CityItem;
import com.telnetro.sfa.utils.citylist.db.AddressDbHelper;
import com.telnetro.sfa.utils.citylist.db.CityOpenHelper;
import com.telnetro.sfa.utils.citylist.util.PinyinUtils;
import com.telnetro.sfa.utils.citylist.view.MyLetterView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 主页面，主要放一个LISTVIEW，放所有的数据。旁边放一个字母表，被拖动的时候，对应显示列表。
 */
public class SearchMainActivity extends BaseCompatActivity {

    /**
     * Created in initNewData; it is used only to post and cancel clearDialogTask.
     */
    private Handler handler;

    /**
     * 显示字母的textview
     */
    private TextView dialogText;

    /**
     * listview对象
     */
    private ListView cityListView;
    /**
     * Public because its letterPositions map is read by the letter bar listener to find the row
     * for each letter.
     */
    public CityListAdapter cityListAdapter;

    /**
     * 显示所有数据的
     */
    private List<CityItem> cityList;
    /**
     * 热门城市
     */
    private List<CityItem> hotCities;
    /**
     * 输入框
     */
    private EditText searchEdit;
    /**
     * 从数据库中获取数据
     */
    public CityOpenHelper cityOpenHelper;
    public SQLiteDatabase cityDb;
    private ClearDialogTask clearDialogTask;
    /**
     * Set true by a touch scroll or fling and set false only when a letter on the bar is touched;
     * onScroll updates the centre letter only while it is true.
     */
    private boolean isScrolling = false;
    /**
     * 字母表
     */
    private MyLetterView letterView;

    private List<CityItem> searchResults;

    private ImageView returnButton;
    private TextView noResultText;
    private ListView searchResultListView;
    /**
     * 这里，使用searadapter适配器来显示相关的数据
     */
    public SearchAdapter searchResultAdapter;

    private List<String> recentCities;

    /**
     * Stays false until initView has loaded every list and set the adapters, so onScroll never
     * indexes an empty cityList.
     */
    private boolean dataReady = false;

    /**
     * 返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the down event of the back key is handled here; every other key and action goes to
        // the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {

                finish();
                return true;

            }

        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * A raw Comparator that casts both arguments, so any element that is not a CityItem throws
     * ClassCastException during sorting.
     */
    Comparator pinyinComparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            CityItem city1 = (CityItem) o1;
            CityItem city2 = (CityItem) o2;
            return compareItems(city1, city2);
        }

        public int compareItems(CityItem city1, CityItem city2) {
            // The sort keys (pinyin initials) are compared, the keys that the letter heads and the
            // letter bar read. Collections.sort is stable, so cities with the same initial keep
            // their database order.
            String pinyin1 = city1.getSortKey();
            String pinyin2 = city2.getSortKey();
            final int pyComp = pinyin1.compareTo(pinyin2);
            if (pyComp == 0) {
                return pinyin1.compareTo(pinyin2);
            } else {
                return pyComp;
            }
        }

    };

    /**
     * 设置城市列表和搜索结果的适配器
     */
    private void setupAdapters() {
        // Must run after the load methods, because the adapters are built over cityList,
        // hotCities, recentCities and searchResults as they stand.
        cityListAdapter = new CityListAdapter(this, this, cityList,
                hotCities,recentCities);
        searchResultAdapter = new SearchAdapter(this, this, searchResults);
        cityListView.setAdapter(cityListAdapter);
        searchResultListView.setAdapter(searchResultAdapter);
    }

    private void bindViews() {
        //右侧的字母信息栏
        letterView = (MyLetterView) findViewById(R.id.my_letterview);
        //屏幕中间显示的背景
        dialogText = (TextView) findViewById(R.id.tv_dialog);


        // The letter bar is handed the centre TextView so it can show the letter being touched.
        letterView.setTextView(dialogText);
        cityListView = (ListView) findViewById(R.id.lv_city);
        //搜索框
        searchEdit = (EditText) findViewById(R.id.et_search);
        //显示搜索结果的
        searchResultListView = (ListView) findViewById(R.id.lv_result);
        //没有搜索结果
        noResultText = (TextView) findViewById(R.id.tv_noresult);
        //返回按钮
        returnButton = (ImageView) findViewById(R.id.iv_return);
    }

    /**
     * 设置字母表、返回按钮、输入框和列表滚动的监听
     */
    private void setListeners() {
        //右侧拉动的时候，城市列表显示对应位置
        letterView.setOnSlidingListener(new MyLetterView.OnSlidingListener() {
            @Override
            public void onLetterChanged(String letter) {

                isScrolling = false;
                // A letter with no entry in letterPositions is ignored, so touching a letter that
                // has no cities leaves the list where it is.
                if (cityListAdapter.letterPositions.get(letter) != null) {
                    int position = cityListAdapter.letterPositions.get(letter);
                    cityListView.setSelection(position);
                }
            }
        });
        //返回
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //输入框监听
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each change clears searchResults before searching again, so results from earlier
                // text do not pile up; any non-empty text hides the letter bar and the full list.
                if ((s.toString() != null) && (!"".equals(s.toString()))) {
                    searchResults.clear();
                    letterView.setVisibility(View.GONE);
                    cityListView.setVisibility(View.GONE);
                    searchCities(s.toString());
                    if (searchResults.size() > 0) {
                        searchResultListView.setVisibility(View.VISIBLE);
                        noResultText.setVisibility(View.GONE);
                    } else {
                        searchResultListView.setVisibility(View.GONE);
                        noResultText.setVisibility(View.VISIBLE);
                    }
                } else {
                    letterView.setVisibility(View.VISIBLE);
                    cityListView.setVisibility(View.VISIBLE);
                    searchResultListView.setVisibility(View.GONE);
                    noResultText.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if ((s.toString() != null) && (!"".equals(s.toString()))) {
                    searchResults.clear();
                    letterView.setVisibility(View.GONE);
                    cityListView.setVisibility(View.GONE);
                    searchCities(s.toString());
                    if (searchResults.size() > 0) {
                        searchResultListView.setVisibility(View.VISIBLE);
                        // After the search, a new SearchAdapter is built over the same
                        // searchResults list and set on the result list view.
                        searchResultAdapter = new SearchAdapter(
                                SearchMainActivity.this, SearchMainActivity.this,
                                searchResults);
                        searchResultListView.setAdapter(searchResultAdapter);
                        searchResultAdapter.notifyDataSetChanged();
                        noResultText.setVisibility(View.GONE);
                    } else {
                        searchResultListView.setVisibility(View.GONE);
                        noResultText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Empty text restores the letter bar and full list and hides both search
                    // views.
                    letterView.setVisibility(View.VISIBLE);
                    cityListView.setVisibility(View.VISIBLE);
                    searchResultListView.setVisibility(View.GONE);
                    noResultText.setVisibility(View.GONE);
                }

            }
        });

        cityListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Idle state does not clear the flag, so onScroll keeps updating the centre letter
                // after a fling settles until the letter bar is used.
                if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                        || scrollState == OnScrollListener.SCROLL_STATE_FLING) {
                    isScrolling = true;
                }

            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                if (!isScrolling) {
                    return;
                }
                if (dataReady) {
                    // The first visible row index is used directly as an index into cityList.
                    String sortKey = cityList.get(firstVisibleItem)
                            .getSortKey();
                    String curName = cityList.get(firstVisibleItem)
                            .getName();
                    String pyname = sortKey;
                    // Rows 0 to 3 are the header items, so their sort keys "0" to "3" are shown as
                    // they are; from row 4 on, the first letter of the city name's pinyin is shown
                    // in upper case, so a city whose pinyin begins with "b" shows "B".
                    if (firstVisibleItem >= 4) {
                        pyname = PinyinUtils.getPinyin(curName).substring(0, 1)
                                .toUpperCase();
                    }
                    dialogText.setText(pyname);
                    dialogText.setVisibility(View.VISIBLE);
                    // Removing the pending task before posting again restarts the 1000 ms timer,
                    // so the letter stays visible while scrolling continues and hides one second
                    // after it stops.
                    handler.removeCallbacks(clearDialogTask);
                    handler.postDelayed(clearDialogTask, 1000);
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    public void initNewData() {
        // The same helper is used later by loadRecentCities and InsertCity for the recentcity
        // table.
        cityOpenHelper = new CityOpenHelper(this);
        cityDb = cityOpenHelper.getWritableDatabase();
        cityList = new ArrayList<>();
        hotCities = new ArrayList<>();
        searchResults = new ArrayList<>();
        recentCities = new ArrayList<>();
        handler = new Handler();
        clearDialogTask = new ClearDialogTask();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // bindViews must come before setListeners and the loads, and initNewData before the loads,
        // because they create the views and lists those steps use.
        bindViews();
        initNewData();
        setListeners();
        loadCityList();
        loadRecentCities();
        loadHotCities();
        setupAdapters();
        dataReady = true;
    }

    /**
     * 加载所有城市信息
     */
    private void loadCityList() {
        // The four header rows go in first and are not sorted, so positions 0 to 3 are always
        // location, recent, hot and all, each with sort key "0" to "3" and zero coordinates.
        CityItem cityItem = new CityItem("定位", "0", 0, 0);
        cityList.add(cityItem);
        cityItem = new CityItem("最近", "1", 0, 0);
        cityList.add(cityItem);
        cityItem = new CityItem("热门", "2", 0, 0);
        cityList.add(cityItem);
        cityItem = new CityItem("全部", "3", 0, 0);
        cityList.add(cityItem);
        cityList.addAll(loadAllCities());

    }

    /**
     * 从数据库中加载所有城市
     */
    private ArrayList<CityItem> loadAllCities() {
        // copyDatabase is called before opening; if it throws IOException the trace is printed and
        // an empty list is returned, so the list shows only the headers.
        AddressDbHelper dbHelper = new AddressDbHelper(SearchMainActivity.this);
        Cursor cursor = null;
        SQLiteDatabase db = null;
        ArrayList<CityItem> cities = new ArrayList<>();
        try {
            dbHelper.copyDatabase();
            db = dbHelper.getWritableDatabase();
            cursor = db.rawQuery("select * from address", null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("city"));
                String firstName = PinyinUtils.getSortKey(name);
                // The coordinates are read with getFloat and widened to double, so they carry only
                // float precision.
                double longitude = cursor.getFloat(cursor.getColumnIndex("longitude"));
                double latitude = cursor.getFloat(cursor.getColumnIndex("latitude"));
                cities.add(new CityItem(name, firstName,longitude,latitude));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The cursor and database are closed in finally, so they are released on the exception
            // path as well.
            if (cursor != null)
                cursor.close();
            if (db != null)
                db.close();
        }
        // Sorted by sort key before being appended after the headers.
        Collections.sort(cities,pinyinComparator);
        return cities;
    }

    private void loadRecentCities(){
        // Reads the saved city with "北京" as the default and also falls back to "北京" when the
        // stored value is empty; InsertCity then makes that city the newest row.
        String url = PreferenceUtils.getString(AppUtils.getContext(),"recent_city","北京");
        if(!StringUtils.isEmpty(url)) {
            InsertCity(url);
        }else{
            InsertCity("北京");
        }

        SQLiteDatabase db = cityOpenHelper.getWritableDatabase();

        // Only the single newest row is read, so recentCities holds at most one city.
        Cursor cursor = db.rawQuery("select * from recentcity order by date desc limit 1",null);
        while (cursor.moveToNext()){
            String rcity = cursor.getString(cursor.getColumnIndex("city"));
            recentCities.add(rcity);
        }

        cursor.close();
        db.close();
    }

    /**
     * 加载热门城市
     */
    private void loadHotCities() {
        CityItem cityItem;
        // All hot cities use sort key "2", the same key as the "热门" header row.
        cityItem = new CityItem("北京", "2",116.395645, 39.929986);
        hotCities.add(cityItem);
        cityItem = new CityItem("上海", "2",121.487899, 31.249162);
        hotCities.add(cityItem);
        cityItem = new CityItem("广州", "2",113.307650, 23.120049);
        hotCities.add(cityItem);
    }

    /**
     * 按城市模糊查询关键字
     */
    private void searchCities(String keyword) {
        // Each search copies the database again and opens a fresh connection; the keyword is
        // wrapped in % for a substring match and passed as a bind argument, though % or _ typed by
        // the user still act as LIKE wildcards.
        AddressDbHelper dbHelper = new AddressDbHelper(SearchMainActivity.this);
        try {
            dbHelper.copyDatabase();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cursor = db.rawQuery("select * from address where city like ?",
                    new String[]{"%" + keyword + "%"});
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("city"));
                String firstName = PinyinUtils.getSortKey(name);
                double longitude = cursor.getFloat(cursor.getColumnIndex("longitude"));
                double latitude = cursor.getFloat(cursor.getColumnIndex("latitude"));
                CityItem cityItem = new CityItem(name, firstName,longitude,latitude);
                searchResults.add(cityItem);
            }
            cursor.close();
            db.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Because the caller clears searchResults first, the sort orders only this search's
        // matches.
        Collections.sort(searchResults, pinyinComparator);
    }


    /**
     * INVISIBLE rather than GONE, so the centre letter still takes its place in the layout while
     * hidden.
     */
    private class ClearDialogTask implements Runnable {
        @Override
        public void run() {
            dialogText.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * 插入新城市到最近访问的数据库中
     */
    public void InsertCity(String city_name){
        // Any existing row for the same name is deleted before inserting, so each city appears
        // once and its date is always the latest visit; opening 上海 twice leaves one 上海 row with
        // the second timestamp.
        SQLiteDatabase db = cityOpenHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from recentcity where city = ?", new String[]{city_name}) ;
            if (cursor.getCount() > 0) {
                db.delete("recentcity", "city = ?", new String[]{city_name});
            }
            // The date is the current time in milliseconds, which loadRecentCities orders
            // descending to find the newest city.
            db.execSQL("insert into recentcity(city, date) values(?, ?)",
                    new Object[]{city_name, System.currentTimeMillis()});
            cursor.close();
            db.close();
    }
}
