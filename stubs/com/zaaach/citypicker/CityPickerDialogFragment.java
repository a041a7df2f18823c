/*
 * Stand-in for CityPicker 2.0.2 (com.zaaach:citypicker, not served by any registry):
 * CityPickerDialogFragment, the full-screen picker that CityPicker.show() opens. It lists the
 * located city with a 重新定位 entry, the hot cities, then all cities it knows (a fixed list of
 * Chinese cities kept here). Tapping a city calls OnPickListener.onPick and closes the picker;
 * tapping 重新定位 calls OnPickListener.onLocate.
 */
package com.zaaach.citypicker;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.List;

public class CityPickerDialogFragment extends DialogFragment {

    /** name, province, code (administrative division code), in pinyin order. */
    private static final String[][] ALL_CITIES = {
            {"北京", "北京", "110000"}, {"长春", "吉林", "220100"}, {"长沙", "湖南", "430100"},
            {"成都", "四川", "510100"}, {"重庆", "重庆", "500000"}, {"大连", "辽宁", "210200"},
            {"东莞", "广东", "441900"}, {"佛山", "广东", "440600"}, {"福州", "福建", "350100"},
            {"广州", "广东", "440100"}, {"贵阳", "贵州", "520100"}, {"哈尔滨", "黑龙江", "230100"},
            {"海口", "海南", "460100"}, {"杭州", "浙江", "330100"}, {"合肥", "安徽", "340100"},
            {"呼和浩特", "内蒙古", "150100"}, {"济南", "山东", "370100"}, {"昆明", "云南", "530100"},
            {"兰州", "甘肃", "620100"}, {"拉萨", "西藏", "540100"}, {"南昌", "江西", "360100"},
            {"南京", "江苏", "320100"}, {"南宁", "广西", "450100"}, {"宁波", "浙江", "330200"},
            {"青岛", "山东", "370200"}, {"上海", "上海", "310000"}, {"沈阳", "辽宁", "210100"},
            {"深圳", "广东", "440300"}, {"石家庄", "河北", "130100"}, {"苏州", "江苏", "320500"},
            {"太原", "山西", "140100"}, {"天津", "天津", "120000"}, {"武汉", "湖北", "420100"},
            {"乌鲁木齐", "新疆", "650100"}, {"无锡", "江苏", "320200"}, {"厦门", "福建", "350200"},
            {"西安", "陕西", "610100"}, {"西宁", "青海", "630100"}, {"银川", "宁夏", "640100"},
            {"郑州", "河南", "410100"},
    };

    private LocatedCity locatedCity;
    private List<HotCity> hotCities;
    private int animationStyle;
    private OnPickListener onPickListener;
    /** Index of the next city row added: the position onPick reports. */
    private int cityPosition;

    void setup(LocatedCity locatedCity, List<HotCity> hotCities, int animationStyle, OnPickListener listener) {
        this.locatedCity = locatedCity;
        this.hotCities = hotCities;
        this.animationStyle = animationStyle;
        this.onPickListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Unlike the library's picker, which puts a search box above its city list and a letter
        // index bar beside it, this stub builds one plain scrolling column of text rows with
        // neither.
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        cityPosition = 0;
        addSection(list, "当前定位城市");
        if (locatedCity != null) {
            addCity(list, locatedCity);
        }
        TextView locate = addRow(list, "重新定位");
        locate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPickListener != null) {
                    onPickListener.onLocate();
                }
            }
        });
        // With no hot cities given, this stub leaves out the 热门城市 section, whereas the library
        // fills that section with its own default list of large cities.
        if (hotCities != null && !hotCities.isEmpty()) {
            addSection(list, "热门城市");
            for (HotCity city : hotCities) {
                addCity(list, city);
            }
        }
        addSection(list, "全部城市");
        for (String[] city : ALL_CITIES) {
            addCity(list, new City(city[0], city[1], city[2]));
        }
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(list);
        return scrollView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle);
        }
    }

    private void addSection(LinearLayout list, String title) {
        TextView section = new TextView(getContext());
        section.setText(title);
        section.setTextColor(Color.GRAY);
        section.setBackgroundColor(0xFFF2F2F2);
        int padding = dp(8);
        section.setPadding(dp(16), padding, dp(16), padding);
        list.addView(section, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private TextView addRow(LinearLayout list, String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(Color.BLACK);
        int padding = dp(12);
        row.setPadding(dp(16), padding, dp(16), padding);
        list.addView(row, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return row;
    }

    private void addCity(LinearLayout list, final City city) {
        final int position = cityPosition++;
        addRow(list, city.getName()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onPickListener != null) {
                    onPickListener.onPick(position, city);
                }
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
