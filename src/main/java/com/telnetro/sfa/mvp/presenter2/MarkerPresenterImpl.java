/*
 * Turns a task payload into map markers drawn through the view. Today's entries of task type "0"
 * or "1" that carry a GPS string each become a marker whose icon is an inflated layout showing a
 * running sequence number, and each is drawn with a map update centred on its position. The map is
 * enabled only when at least one such marker was drawn. Entries of the other task list get an
 * unnumbered icon, are drawn without a map update and never change the map's enabled state.
 */
package com.telnetro.sfa.mvp.presenter2;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sdk.utils.ViewUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.response.RetDataBean;
import com.telnetro.sfa.bean.response.TaskDetailsBean;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract.page.MapContract;
import com.telnetro.sfa.utils.GeoUtils;

import java.util.ArrayList;
import java.util.List;

public class MarkerPresenterImpl extends BasePresenter<MapContract.View2> implements MapContract.Presenter {

    DataSourceProxy repository;

    public MarkerPresenterImpl(DataSourceProxy repository) {
        this.repository = repository;
    }

    /**
     * A null payload draws nothing and leaves the map state untouched. The two lists are handled
     * independently, so other-task markers are still drawn when today's list is null or empty.
     */
    @Override
    public void showMarkers(RetDataBean retDataBean) {
        Bitmap bitmap;
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        LayoutInflater infate = LayoutInflater.from(AppUtils.getContext());

        if (retDataBean != null) {

            // A missing today list and an empty one both disable the map; only a non-empty list
            // can enable it.
            if (retDataBean.getToday() == null) {
                view.setMapEnabled(false);
            } else if (retDataBean.getToday().size() > 0) {
                // count grows only for entries that actually get a marker, so labels stay
                // consecutive: with three today entries where the second has no GPS, the first and
                // third are labelled 1 and 2.
                int count = 0;
                for (int i = 0; i < retDataBean.getToday().size(); i++) {
                    if ("1".equals(retDataBean.getToday().get(i).getTaskType()) || "0".equals(retDataBean.getToday().get(i).getTaskType())) {
                        if (!StringUtils.isEmpty(retDataBean.getToday().get(i).getGps())) {
                            count++;
                            // Inflated without a parent and turned into a bitmap so the sequence
                            // number becomes part of the icon image.
                            View marker = infate.inflate(R.layout.location_marker_plan, null, false);
                            TextView sequence = (TextView) marker.findViewById(R.id.tv_location);
                            sequence.setText("" + (count));
                            bitmap = ViewUtils.toBitmap(marker);
                            MarkerOptions drawOption = new MarkerOptions()
                                    .animateType(MarkerOptions.MarkerAnimateType.grow)
                                    .anchor(0.5f, 0.5f)
                                    .position(GeoUtils.parseLatLng(retDataBean.getToday().get(i).getGps()))
                                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                    .title(retDataBean.getToday().get(i).getSubTaskId())
                                    .perspective(true);
                            // The icon descriptor is built from the bitmap before this point, and
                            // the isRecycled check keeps recycle from running on an already
                            // recycled bitmap.
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(GeoUtils.parseLatLng(retDataBean.getToday().get(i).getGps()));

                            view.drawOverlay(drawOption,msu);
                        }
                    }
                }
                // Today entries exist but none had a qualifying type and a GPS string, so the map
                // stays disabled.
                if (count == 0) {
                    view.setMapEnabled(false);
                } else {
                    view.setMapEnabled(true);
                }

            } else {
                view.setMapEnabled(false);
            }

        }

        // Runs whether or not the today block ran; these markers use a different layout with no
        // number.
        if (retDataBean != null && retDataBean.getTask() != null && retDataBean.getTask().size() > 0) {
            if (retDataBean.getTask().size() > 0) {
                for (int i = 0; i < retDataBean.getTask().size(); i++) {
                    if ("1".equals(retDataBean.getTask().get(i).getTaskType()) || "0".equals(retDataBean.getTask().get(i).getTaskType())) {
                        if (!StringUtils.isEmpty(retDataBean.getTask().get(i).getGps())) {
                            View marker = infate.inflate(R.layout.location_marker, null, false);
                            bitmap = ViewUtils.toBitmap(marker);
                            MarkerOptions otherDrawOption = new MarkerOptions()
                                    .animateType(MarkerOptions.MarkerAnimateType.grow)
                                    .anchor(0.5f, 0.5f)
                                    .position(GeoUtils.parseLatLng(retDataBean.getTask().get(i).getGps()))
                                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                    .title(retDataBean.getTask().get(i).getSubTaskId())
                                    .perspective(true);
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }

                            // No map update is passed, so unlike today's markers these carry no
                            // recentering on their position.
                            view.drawOverlay(otherDrawOption, null);
                        }
                    }
                }
            }

        }
    }


}
