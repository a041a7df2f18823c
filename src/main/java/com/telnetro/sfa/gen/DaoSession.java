/*
 * Holds one DAO per entity for a single unit of work. The constructor copies each DAO
 * configuration from the master's shared map and gives the copy its own identity scope of the
 * requested type. It then builds the DAO on that copy and registers it under its entity class, so
 * generic session calls taking an entity or entity class reach the right DAO. Sessions share the
 * database but not their entity caches.
 */
package com.telnetro.sfa.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.telnetro.sfa.bean.LatelyPosition;
import com.telnetro.sfa.bean.MediaTempSave;
import com.telnetro.sfa.bean.response.TaskDetailsBean;

// greenDAO 3.2.2 生成代码的形式，手写（不运行生成器）。

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig latelyPositionDaoConfig;
    private final DaoConfig mediaTempSaveDaoConfig;
    private final DaoConfig taskDetailsBeanDaoConfig;

    private final LatelyPositionDao latelyPositionDao;
    private final MediaTempSaveDao mediaTempSaveDao;
    private final TaskDetailsBeanDao taskDetailsBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope local to this session; initialising the shared config
        // instead would make every session share one cache. A DAO class absent from the map yields
        // null here and a NullPointerException.
        latelyPositionDaoConfig = daoConfigMap.get(LatelyPositionDao.class).clone();
        latelyPositionDaoConfig.initIdentityScope(type);

        mediaTempSaveDaoConfig = daoConfigMap.get(MediaTempSaveDao.class).clone();
        mediaTempSaveDaoConfig.initIdentityScope(type);

        taskDetailsBeanDaoConfig = daoConfigMap.get(TaskDetailsBeanDao.class).clone();
        taskDetailsBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs are scoped, since each DAO takes its
        // identity scope from the config it receives.
        latelyPositionDao = new LatelyPositionDao(latelyPositionDaoConfig, this);
        mediaTempSaveDao = new MediaTempSaveDao(mediaTempSaveDaoConfig, this);
        taskDetailsBeanDao = new TaskDetailsBeanDao(taskDetailsBeanDaoConfig, this);

        // These three calls give the generic session methods a DAO for each entity class.
        registerDao(LatelyPosition.class, latelyPositionDao);
        registerDao(MediaTempSave.class, mediaTempSaveDao);
        registerDao(TaskDetailsBean.class, taskDetailsBeanDao);
    }

    public LatelyPositionDao getLatelyPositionDao() {
        return latelyPositionDao;
    }

    public MediaTempSaveDao getMediaTempSaveDao() {
        return mediaTempSaveDao;
    }

    public TaskDetailsBeanDao getTaskDetailsBeanDao() {
        return taskDetailsBeanDao;
    }

}
