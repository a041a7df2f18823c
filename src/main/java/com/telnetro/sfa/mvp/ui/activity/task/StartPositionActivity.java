/*
 * Lets the user choose a starting place: the city shown in tvLocation and the text in etSearch
 * feed a point-of-interest search, and tapping a result returns its coordinates and name to the
 * caller. The presenter does the location and search work, reads the inputs back through getKeyStr
 * and getCity, and delivers results through setHotCity and setPoiResult. Recent places are loaded
 * on open only after at least one pick has been made, which the "postionadress" preference tracks.
 * The presenter's location work is stopped in onDestroy.
 */
package com.telnetro.sfa.mvp.ui.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sdk.utils.analytics.EventTracker;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseMVPCompatActivity;
import com.telnetro.sfa.base.adapter.BaseRecyclerAdapter;
import com.telnetro.sfa.mvp.contract3.CityContract;
import com.telnetro.sfa.mvp.location.LocationPresenter;
import com.telnetro.sfa.mvp.ui.adapter.task.StartPositionAdapter;

import java.util.List;

public class StartPositionActivity extends BaseMVPCompatActivity<LocationPresenter> implements CityContract.View2 {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_postion_use)
    TextView tvPostionUse;
    @BindView(R.id.rl_use_route)
    RecyclerView rlUseRoute;
    StartPositionAdapter poiAdapter;
    private List<com.zaaach.citypicker.model.HotCity> cityList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_position;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(toolbar, tvTitle, ResourceUtils.getString2(R.string.postition));
        showSavedCity();

        // The flag becomes "1" only when a result is picked, so the first visit shows no recent
        // list.
        if ("1".equals(PreferenceUtils.getString(AppUtils.getContext(), "postionadress", null))) {
            mPresenter.loadRecentPositions();
        }


        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter starts the search on key down only, but the listener returns true for both
                // down and up, so the field never handles Enter itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        mPresenter.startPoiSearch();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 显示已经选择的城市
     */
    private void showSavedCity() {
        // Falls back to a fixed default city name when nothing was saved; the text set here is
        // what getCity later returns.
        String cityCode = PreferenceUtils.getString(AppUtils.getContext(), "city", "北京");
        if (!StringUtils.isEmpty(cityCode)) {
            tvLocation.setText(cityCode);
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick(R.id.tv_location)
    public void onViewClicked() {
        // Tapping the city label asks the presenter for the current position.
        mPresenter.requestLocation();
    }


    @Override
    public void setHotCity(String city, String latitude, String longitude) {
        // Opens the city picker with a located city built from the given strings; a picked city
        // replaces tvLocation's text and so becomes the city used by later searches.
        com.zaaach.citypicker.CityPicker.getInstance()
                .setFragmentManager(getSupportFragmentManager())
                .enableAnimation(false)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setLocatedCity(new com.zaaach.citypicker.model.LocatedCity(city, latitude, longitude)).setHotCities(cityList)
                .setOnPickListener(new com.zaaach.citypicker.adapter.OnPickListener() {
                    @Override
                    public void onPick(int position, com.zaaach.citypicker.model.City data) {
                        if (data != null) {
                            tvLocation.setText(data.getName());
                        }
                    }

                    @Override
                    public void onLocate() {

                    }
                })
                .show();
    }

    @Override
    public void setPoiResult(final List<PoiInfo> poiInfos) {
        // A new adapter and layout manager are set for every result, replacing any earlier list.
        poiAdapter = new StartPositionAdapter(mContext, poiInfos);
        rlUseRoute.setLayoutManager(new LinearLayoutManager(mContext));
        rlUseRoute.setAdapter(poiAdapter);
        poiAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Set before returning so that the next visit loads recent positions.
                PreferenceUtils.putString2(AppUtils.getContext(), "postionadress", "1");
                mPresenter.saveRecentPosition(poiInfos.get(position));
                Intent intent = new Intent();
                EventTracker.onEvent("60023");
                // Latitude and longitude are joined by one space, so 39.9 and 116.4 become "39.9
                // 116.4"; the caller receives this with result code 1.
                intent.putExtra("GPS", poiInfos.get(position).location.latitude + " " + poiInfos.get(position).location.longitude);
                intent.putExtra("address", poiInfos.get(position).name);
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    public String getKeyStr() {
        return etSearch.getText().toString().trim();
    }

    @Override
    public String getCity() {
        // Whatever the label shows, including the default city, is the city handed to the search.
        return tvLocation.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        mPresenter.stopLocation();
        super.onDestroy();
    }
}
