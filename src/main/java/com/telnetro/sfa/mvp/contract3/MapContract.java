package com.telnetro.sfa.mvp.contract3;

import com.baidu.mapapi.map.OverlayOptions;
import com.telnetro.sdk.base.IPresenter;
import com.telnetro.sdk.base.IView;
import com.telnetro.sfa.bean.response.TaskNotCludedBean;

import java.util.List;

public interface MapContract {
    interface View2 extends IView {
        void addOverlay(TaskNotCludedBean taskNotCludedBean);

        void addTask(List<TaskNotCludedBean> taskNotCludedBean);

        String getCity();

        String getKeyword();

        void locate();

        void search();

        void zoomIn();

        void zoomOut();

        void clear();

        void removeTask(TaskNotCludedBean taskNotCludedBean);

        void addTasks(OverlayOptions overlayOptions);

        void hideDetail();

        void showDetail();
    }

    interface Presenter extends IPresenter {

    }
}
