package com.telnetro.sfa.data.media;

import com.telnetro.sfa.bean.LatelyPosition;
import com.telnetro.sfa.bean.MediaTempSave;
import com.telnetro.sfa.bean.response.TaskDetailsBean;

import java.util.List;

/**
 * 本地数据源 多媒体数据缓存接口
 */

public interface LocalDataSource {

    /**
     * 保存多媒体文件闪存数据
     */
    void saveMediaTempSave(MediaTempSave mediaTempSave);

    /**
     * 获取多媒体文件闪存数据
     */
    List<MediaTempSave> queryMediaTempSaves(String userId);

    /**
     * 保存任务详情数据到本地
     */
    void saveTaskDetails(TaskDetailsBean taskDetailsBean);

    /**
     * 查询本地保存的任务详情数据
     */
    TaskDetailsBean queryTaskDetails(String taskId, String subTaskId);

    /**
     * 记录最近的位置信息
     */
    void saveLatelyPosition(LatelyPosition latelyPosition);

    /**
     * 获取最近的位置信息
     */
    List<LatelyPosition> queryLatelyPositions();
}
