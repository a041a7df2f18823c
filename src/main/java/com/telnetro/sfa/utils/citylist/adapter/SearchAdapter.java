/*
 * Shows search results as plain city rows in the item_city layout, without letter headers. A click
 * passes the city to CityListAdapter.returnCity, which records it, sets the result and closes the
 * activity.
 */
package com.telnetro.sfa.utils.citylist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnetro.sfa.R;
import com.telnetro.sfa.utils.citylist.activity.SearchMainActivity;
import com.telnetro.sfa.utils.citylist.model.CityItem;

import java.util.List;

/**
 * 选择城市页的搜索结果：每行一个城市，点一个城市就把它作为选择结果返回（同 CityListAdapter）。
 */
public class SearchAdapter extends BaseAdapter {

    private final SearchMainActivity activity;
    private final List<CityItem> results;
    private final LayoutInflater inflater;

    public SearchAdapter(Context context, SearchMainActivity activity, List<CityItem> results) {
        this.activity = activity;
        this.results = results;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_city, parent, false);
        final CityItem city = results.get(position);
        // The letter view is hidden on every bind because item_city is shared with the full city
        // list, where it shows the letter of each group.
        view.findViewById(R.id.tv_city_letter).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_city_name)).setText(city.getName());
        // The listener is set on every bind, so a recycled row returns the city it currently shows
        // rather than an earlier one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityListAdapter.returnCity(activity, city);
            }
        });
        return view;
    }
}
