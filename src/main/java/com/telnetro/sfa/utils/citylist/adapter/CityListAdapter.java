/*
 * Feeds a ListView whose first four positions are section headers and whose remaining positions
 * are cities. The first four entries of cityList only fill those header positions and are never
 * drawn as cities. The constructor builds letterPositions for the index bar. getView picks a
 * header or city layout by position. Header buttons and city rows both call returnCity, which
 * records the choice in preferences and in the activity's recent list, sets the result and
 * finishes the activity.
 */
package com.telnetro.sfa.utils.citylist.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.utils.citylist.activity.SearchMainActivity;
import com.telnetro.sfa.utils.citylist.model.CityItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择城市页的城市列表。前四行是分组：定位城市、最近访问城市、热门城市（各带一排城市按钮）和“全部城市”标题，
 * 之后是按首字母排好的全部城市，同一字母的第一行上方显示该字母。点一个城市就把它作为选择结果返回。
 */
public class CityListAdapter extends BaseAdapter {

    /**
     * These values are view-type indexes for ListView recycling, so they must stay 0 and 1 to
     * match getViewTypeCount.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_CITY = 1;
    /** 列表前几行是分组，之后才是城市 */
    private static final int SECTION_COUNT = 4;
    /**
     * Indexed by header position 0 to 3, so the order must match the branches in getView.
     */
    private static final int[] SECTION_TITLES = {R.string.tasktab_city_located, R.string.tasktab_city_recent,
            R.string.tasktab_city_hot, R.string.tasktab_city_all};
    /** 分组行在字母栏上的名称（“全部城市”没有） */
    private static final String[] SECTION_LETTERS = {"定位", "最近", "热门"};

    /** 字母栏的各项 -> 列表中该组或该字母第一行的位置 */
    public Map<String, Integer> letterPositions = new HashMap<>();

    private final Context context;
    private final SearchMainActivity activity;
    private final List<CityItem> cityList;
    private final List<CityItem> hotCities;
    private final List<String> recentCities;
    private final LayoutInflater inflater;

    public CityListAdapter(Context context, SearchMainActivity activity, List<CityItem> cityList,
                           List<CityItem> hotCities, List<String> recentCities) {
        this.context = context;
        this.activity = activity;
        this.cityList = cityList;
        this.hotCities = hotCities;
        this.recentCities = recentCities;
        this.inflater = LayoutInflater.from(context);
        // Maps the first three section labels to positions 0, 1 and 2. The size check keeps a very
        // short list from getting labels for rows that do not exist.
        for (int i = 0; i < SECTION_LETTERS.length && i < cityList.size(); i++) {
            letterPositions.put(SECTION_LETTERS[i], i);
        }
        // Keeping only the first hit per sortKey gives each letter its top row. For example,
        // cities at 4 "A", 5 "A" and 6 "B" give A→4 and B→6. This relies on cityList being sorted
        // by sortKey.
        for (int i = SECTION_COUNT; i < cityList.size(); i++) {
            String letter = cityList.get(i).getSortKey();
            if (!letterPositions.containsKey(letter)) {
                letterPositions.put(letter, i);
            }
        }
    }

    @Override
    public int getCount() {
        return cityList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < SECTION_COUNT ? TYPE_SECTION : TYPE_CITY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_SECTION) {
            // A recycled header still holds buttons from its last use, and removeAllViews below
            // clears them.
            View view = convertView != null ? convertView : inflater.inflate(R.layout.item_city_header, parent, false);
            ((TextView) view.findViewById(R.id.tv_city_section)).setText(SECTION_TITLES[position]);
            LinearLayout buttons = (LinearLayout) view.findViewById(R.id.ll_city_buttons);
            buttons.removeAllViews();
            if (position == 0) {
                CityItem located = findLocatedCity();
                if (located != null) {
                    addButton(buttons, located);
                } else {
                    // When no city is located, row 0 shows a plain text with no click action.
                    TextView failed = (TextView) inflater.inflate(R.layout.item_city_button, buttons, false);
                    failed.setText(R.string.tasktab_city_locate_failed);
                    buttons.addView(failed);
                }
            } else if (position == 1) {
                for (String name : recentCities) {
                    // A recent name missing from the full list still gets a button, built from
                    // findCity's placeholder without coordinates.
                    addButton(buttons, findCity(name));
                }
            } else if (position == 2) {
                for (CityItem city : hotCities) {
                    addButton(buttons, city);
                }
            }
            // SECTION_COUNT - 1 is 3, so only the "all cities" header hides its button row.
            buttons.setVisibility(position < SECTION_COUNT - 1 ? View.VISIBLE : View.GONE);
            return view;
        }
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_city, parent, false);
        final CityItem city = cityList.get(position);
        TextView letter = (TextView) view.findViewById(R.id.tv_city_letter);
        String sortKey = city.getSortKey();
        // 同一字母的第一行上方显示字母
        if (position == SECTION_COUNT || !sortKey.equals(cityList.get(position - 1).getSortKey())) {
            letter.setText(sortKey);
            letter.setVisibility(View.VISIBLE);
        } else {
            letter.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.tv_city_name)).setText(city.getName());
        // The listener is replaced on every bind, so a recycled row returns the city it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnCity(activity, city);
            }
        });
        return view;
    }

    private void addButton(LinearLayout buttons, final CityItem city) {
        TextView button = (TextView) inflater.inflate(R.layout.item_city_button, buttons, false);
        button.setText(city.getName());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnCity(activity, city);
            }
        });
        buttons.addView(button);
    }

    /**
     * 全部城市中名称相同的一个；找不到时只有名称（没有坐标）
     */
    private CityItem findCity(String name) {
        for (int i = SECTION_COUNT; i < cityList.size(); i++) {
            if (cityList.get(i).getName().equals(name)) {
                return cityList.get(i);
            }
        }
        // Zero coordinates make returnCity leave out "location" for this placeholder.
        return new CityItem(name, "#", 0, 0);
    }

    /**
     * 定位得到的地址（myLocationDesc）里出现的城市；没有定位地址或找不到时为 null
     */
    private CityItem findLocatedCity() {
        // Matching is by substring, so the first city in list order whose name appears anywhere in
        // the stored address wins.
        String address = PreferenceUtils.getString(AppUtils.getContext(), "myLocationDesc", "");
        for (int i = SECTION_COUNT; i < cityList.size(); i++) {
            if (address != null && address.contains(cityList.get(i).getName())) {
                return cityList.get(i);
            }
        }
        return null;
    }

    /**
     * 选中一个城市：记入最近访问、存为当前城市（city）和最近城市（recent_city），
     * 以 RESULT_OK 返回城市名 "city" 和 "纬度 经度" 格式的中心点 "location"（没有坐标时不带），然后关闭页面
     */
    static void returnCity(SearchMainActivity activity, CityItem city) {
        activity.InsertCity(city.getName());
        PreferenceUtils.putString2(AppUtils.getContext(), "city", city.getName());
        PreferenceUtils.putString2(AppUtils.getContext(), "recent_city", city.getName());
        Intent data = new Intent();
        data.putExtra("city", city.getName());
        // Coordinates 0, 0 count as missing. For example, latitude 31.2 and longitude 121.5 give
        // "31.2 121.5".
        if (city.getLatitude() != 0 || city.getLongitude() != 0) {
            data.putExtra("location", city.getLatitude() + " " + city.getLongitude());
        }
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
