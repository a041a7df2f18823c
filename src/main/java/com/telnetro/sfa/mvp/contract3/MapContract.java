/*
 * Splits a task map into two roles. The view draws overlays, adds and removes task markers, shows
 * or hides a detail pane, zooms, locates and searches. The presenter loads tasks not yet included
 * page by page or within a range, turns task lists into markers, reacts to marker clicks, includes
 * or excludes single tasks and submits the recommended set.
 */
package com.telnetro.sfa.mvp.contract3;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.telnetro.sdk.base.IPresenter;
import com.telnetro.sdk.base.IView;
import com.telnetro.sfa.bean.response.TaskNotCludedBean;

import java.util.List;

public interface MapContract {
    interface View2 extends IView {
        void addOverlay(OverlayOptions overlayOptions);

        void addTask(TaskNotCludedBean taskNotCludedBean);

        String getCity();

        String getKeyword();

        void locate();

        void search();

        void zoomIn();

        void zoomOut();

        void clear();

        void removeTask(TaskNotCludedBean taskNotCludedBean);

        void addTasks(List<TaskNotCludedBean> taskNotCludedBean);

        void hideDetail();

        void showDetail();
    }

    interface Presenter extends IPresenter {
        void loadNotIncludedTasks(int pageNum);

        void showTaskMarkers(List<TaskNotCludedBean> taskList);

        /**
         * Receives the Baidu map marker object itself, so the presenter must tie it back to a
         * task.
         */
        void onMarkerClick(Marker marker);

        void includeTask(TaskNotCludedBean bean);

        void excludeTask(TaskNotCludedBean bean);

        void submitRecommendedTasks();

        /**
         * Takes a page number like loadNotIncludedTasks, plus a range string for the query.
         */
        void loadWithRange(int pageNum, String range);
    }
}
