/*
 * Reads and writes locally stored media temp saves, task details and recent positions through
 * generated DAOs taken from one DaoSession. The session is fetched once when the object is built,
 * so the application instance must already hold it by then. Media and task-detail calls go
 * straight to their DAOs. Position saving and querying first read the "postionadress" preference
 * on every call.
 */
package com.telnetro.sfa.data.media;

import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sfa.bean.LatelyPosition;
import com.telnetro.sfa.bean.MediaTempSave;
import com.telnetro.sfa.bean.response.TaskDetailsBean;
import com.telnetro.sfa.gen.DaoSession;
import com.telnetro.sfa.gen.LatelyPositionDao;
import com.telnetro.sfa.gen.MediaTempSaveDao;
import com.telnetro.sfa.gen.TaskDetailsBeanDao;
import com.telnetro.sfa.global.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class LocalDataSourceImpl implements LocalDataSource {

    /**
     * Shared by every method, which looks up its DAO from it on each call instead of caching the
     * DAO.
     */
    DaoSession daoSession;

    public LocalDataSourceImpl() {
        daoSession = MyApplication.getInstance().getDaoSession();
    }

    @Override
    public void saveMediaTempSave(MediaTempSave mediaTempSave) {
        daoSession.getMediaTempSaveDao().save(mediaTempSave);
    }

    @Override
    public List<MediaTempSave> queryMediaTempSaves(String userId) {
        return daoSession.getMediaTempSaveDao().queryBuilder().where(MediaTempSaveDao.Properties.UserId.eq(userId)).list();
    }

    @Override
    public void saveTaskDetails(TaskDetailsBean taskDetailsBean) {
        daoSession.getTaskDetailsBeanDao().save(taskDetailsBean);
    }

    @Override
    public TaskDetailsBean queryTaskDetails(String taskId, String subTaskId) {
        // Returns null when no row matches. When several match, only
        // the first is returned.
        List<TaskDetailsBean> list = daoSession.getTaskDetailsBeanDao().queryBuilder().where(TaskDetailsBeanDao.Properties.TaskId.eq(taskId), TaskDetailsBeanDao.Properties.SubTaskId.eq(subTaskId)).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 存储当前位置, 开关为"1"时同名位置只保存一次
     */
    @Override
    public void saveLatelyPosition(LatelyPosition latelyPosition) {
        LatelyPositionDao latelyPositionDao = daoSession.getLatelyPositionDao();
        // Read fresh on each call with a null default, so an unset preference acts like any value
        // other than "1", and every position is saved.
        String state = PreferenceUtils.getString(AppUtils.getContext(), "postionadress", null);

        if ("1".equals(state)) {
            // Example: with the switch on, saving a position named "A" when a row named "A" exists
            // finds one row and stores nothing, while a new name finds none and is saved.
            List<LatelyPosition> list = latelyPositionDao.queryBuilder().where(LatelyPositionDao.Properties.Name.eq(latelyPosition.getName())).list();
            if (list != null) {
                if (list.size() <= 0) {
                    latelyPositionDao.save(latelyPosition);
                }
            } else {
                latelyPositionDao.save(latelyPosition);
            }
        } else {
            latelyPositionDao.save(latelyPosition);
        }

    }

    /**
     * 获取保存的位置信息, 开关不为"1"时返回空列表
     */
    @Override
    public List<LatelyPosition> queryLatelyPositions() {
        LatelyPositionDao latelyPositionDao = daoSession.getLatelyPositionDao();
        List<LatelyPosition> list = new ArrayList<>();
        // Only the preference gates the result: with it off, this returns an empty list even if
        // positions were saved earlier.
        String state = PreferenceUtils.getString(AppUtils.getContext(), "postionadress", null);
        if ("1".equals(state)) {
            list = latelyPositionDao.queryBuilder().list();
        }
        return list;
    }

}
