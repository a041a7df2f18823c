/*
 * Maps TaskDetailsBean objects to rows of TASK_DETAILS_BEAN, a table of twenty-two columns with no
 * key column of its own. Property ordinals 0 to 21 set every field's position: parameter ordinal +
 * 1 when binding, cursor column offset + ordinal when reading. The CREATE TABLE text lists the
 * columns in that same order. Nineteen fields are nullable strings in TEXT columns, while
 * centralPointDistance, longitude and latitude are primitives in NOT NULL columns. The key methods
 * return null or false for every object.
 */
package com.telnetro.sfa.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.telnetro.sfa.bean.response.TaskDetailsBean;

// greenDAO 3.2.2 生成代码的形式，按实体 TaskDetailsBean 手写（不运行生成器）。
/** 
 * DAO for table "TASK_DETAILS_BEAN".
 * TaskDetailsBean 没有主键字段，表只用 SQLite 的隐含 rowid：save 每次都插入一行，按 TASK_ID/SUB_TASK_ID 查询。
*/
public class TaskDetailsBeanDao extends AbstractDao<TaskDetailsBean, Void> {

    public static final String TABLENAME = "TASK_DETAILS_BEAN";

    /**
     * Properties of entity TaskDetailsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * No Property is flagged as primary key (every fourth argument is false), which matches
         * the DAO's Void key type.
         */
        public final static Property TaskName = new Property(0, String.class, "taskName", false, "TASK_NAME");
        public final static Property OwnerId = new Property(1, String.class, "ownerId", false, "OWNER_ID");
        public final static Property TaskType = new Property(2, String.class, "taskType", false, "TASK_TYPE");
        public final static Property Position = new Property(3, String.class, "position", false, "POSITION");
        /**
         * Counts such as this and laveCount are Strings in TEXT columns, so ordering on them in
         * SQL compares text: "10" sorts before "9".
         */
        public final static Property TotalCount = new Property(4, String.class, "totalCount", false, "TOTAL_COUNT");
        public final static Property LaveCount = new Property(5, String.class, "laveCount", false, "LAVE_COUNT");
        /**
         * TASK_ID and SUB_TASK_ID are plain nullable TEXT columns with no index or uniqueness, so
         * several rows may carry the same task id.
         */
        public final static Property TaskId = new Property(6, String.class, "taskId", false, "TASK_ID");
        public final static Property SubTaskId = new Property(7, String.class, "subTaskId", false, "SUB_TASK_ID");
        public final static Property CreateTime = new Property(8, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Gps = new Property(9, String.class, "gps", false, "GPS");
        public final static Property ReallyAddress = new Property(10, String.class, "reallyAddress", false, "REALLY_ADDRESS");
        public final static Property Distance = new Property(11, String.class, "distance", false, "DISTANCE");
        /**
         * This is the only integer field; ordinal 12 makes it parameter 13 in bindValues and
         * cursor column offset + 12 in readEntity.
         */
        public final static Property CentralPointDistance = new Property(12, int.class, "centralPointDistance", false, "CENTRAL_POINT_DISTANCE");
        public final static Property WorkRange = new Property(13, String.class, "workRange", false, "WORK_RANGE");
        /**
         * Longitude comes before latitude here (ordinals 14 and 15), the reverse of
         * LatelyPositionDao, so copying coordinates between the two tables by column position
         * would swap them.
         */
        public final static Property Longitude = new Property(14, double.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(15, double.class, "latitude", false, "LATITUDE");
        public final static Property GeneralSurveyStatus = new Property(16, String.class, "generalSurveyStatus", false, "GENERAL_SURVEY_STATUS");
        public final static Property AddressStatus = new Property(17, String.class, "addressStatus", false, "ADDRESS_STATUS");
        public final static Property UpStatus = new Property(18, String.class, "upStatus", false, "UP_STATUS");
        public final static Property IfImageRecognize = new Property(19, String.class, "ifImageRecognize", false, "IF_IMAGE_RECOGNIZE");
        public final static Property CompressionPIC = new Property(20, String.class, "compressionPIC", false, "COMPRESSION_PIC");
        /**
         * This is the last property; ordinal 21 makes it parameter 22, the highest parameter
         * bound.
         */
        public final static Property PlanDate = new Property(21, String.class, "planDate", false, "PLAN_DATE");
    }


    public TaskDetailsBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TaskDetailsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column here aliases the rowid, so selecting these columns never returns it and a
        // loaded bean carries no row identity. The order of the column list must equal the
        // ordinals, since binding and reading go by position.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_DETAILS_BEAN\" (" + //
                "\"TASK_NAME\" TEXT," + // 0: taskName
                "\"OWNER_ID\" TEXT," + // 1: ownerId
                "\"TASK_TYPE\" TEXT," + // 2: taskType
                "\"POSITION\" TEXT," + // 3: position
                "\"TOTAL_COUNT\" TEXT," + // 4: totalCount
                "\"LAVE_COUNT\" TEXT," + // 5: laveCount
                "\"TASK_ID\" TEXT," + // 6: taskId
                "\"SUB_TASK_ID\" TEXT," + // 7: subTaskId
                "\"CREATE_TIME\" TEXT," + // 8: createTime
                "\"GPS\" TEXT," + // 9: gps
                "\"REALLY_ADDRESS\" TEXT," + // 10: reallyAddress
                "\"DISTANCE\" TEXT," + // 11: distance
                "\"CENTRAL_POINT_DISTANCE\" INTEGER NOT NULL ," + // 12: centralPointDistance
                "\"WORK_RANGE\" TEXT," + // 13: workRange
                "\"LONGITUDE\" REAL NOT NULL ," + // 14: longitude
                "\"LATITUDE\" REAL NOT NULL ," + // 15: latitude
                "\"GENERAL_SURVEY_STATUS\" TEXT," + // 16: generalSurveyStatus
                "\"ADDRESS_STATUS\" TEXT," + // 17: addressStatus
                "\"UP_STATUS\" TEXT," + // 18: upStatus
                "\"IF_IMAGE_RECOGNIZE\" TEXT," + // 19: ifImageRecognize
                "\"COMPRESSION_PIC\" TEXT," + // 20: compressionPIC
                "\"PLAN_DATE\" TEXT);"); // 21: planDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS lets the upgrade path drop this table even when an older database never had
        // it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_DETAILS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskDetailsBean entity) {
        // Clearing first resets every parameter to NULL, so a string skipped below is stored as
        // NULL instead of keeping a value bound for an earlier bean on the same statement.
        stmt.clearBindings();
 
        String taskName = entity.getTaskName();
        // Null strings are skipped and stay NULL, so null and "" remain distinct: an empty task
        // name is stored and read back as "", a missing one as null.
        if (taskName != null) {
            stmt.bindString(1, taskName);
        }
 
        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(2, ownerId);
        }
 
        String taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(3, taskType);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(4, position);
        }
 
        String totalCount = entity.getTotalCount();
        if (totalCount != null) {
            stmt.bindString(5, totalCount);
        }
 
        String laveCount = entity.getLaveCount();
        if (laveCount != null) {
            stmt.bindString(6, laveCount);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(7, taskId);
        }
 
        String subTaskId = entity.getSubTaskId();
        if (subTaskId != null) {
            stmt.bindString(8, subTaskId);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
 
        String gps = entity.getGps();
        if (gps != null) {
            stmt.bindString(10, gps);
        }
 
        String reallyAddress = entity.getReallyAddress();
        if (reallyAddress != null) {
            stmt.bindString(11, reallyAddress);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(12, distance);
        }
        // Bound without a null check because an int always has a value; a bean whose field was
        // never set stores 0.
        stmt.bindLong(13, entity.getCentralPointDistance());
 
        String workRange = entity.getWorkRange();
        if (workRange != null) {
            stmt.bindString(14, workRange);
        }
        // Longitude goes to parameter 15 and latitude to 16, matching their ordinals 14 and 15.
        stmt.bindDouble(15, entity.getLongitude());
        stmt.bindDouble(16, entity.getLatitude());
 
        String generalSurveyStatus = entity.getGeneralSurveyStatus();
        if (generalSurveyStatus != null) {
            stmt.bindString(17, generalSurveyStatus);
        }
 
        String addressStatus = entity.getAddressStatus();
        if (addressStatus != null) {
            stmt.bindString(18, addressStatus);
        }
 
        String upStatus = entity.getUpStatus();
        if (upStatus != null) {
            stmt.bindString(19, upStatus);
        }
 
        String ifImageRecognize = entity.getIfImageRecognize();
        if (ifImageRecognize != null) {
            stmt.bindString(20, ifImageRecognize);
        }
 
        String compressionPIC = entity.getCompressionPIC();
        if (compressionPIC != null) {
            stmt.bindString(21, compressionPIC);
        }
 
        String planDate = entity.getPlanDate();
        if (planDate != null) {
            stmt.bindString(22, planDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskDetailsBean entity) {
        // Same binding as the DatabaseStatement overload; any column change must be made in both,
        // with the same parameter numbers.
        stmt.clearBindings();
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(1, taskName);
        }
 
        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(2, ownerId);
        }
 
        String taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(3, taskType);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(4, position);
        }
 
        String totalCount = entity.getTotalCount();
        if (totalCount != null) {
            stmt.bindString(5, totalCount);
        }
 
        String laveCount = entity.getLaveCount();
        if (laveCount != null) {
            stmt.bindString(6, laveCount);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(7, taskId);
        }
 
        String subTaskId = entity.getSubTaskId();
        if (subTaskId != null) {
            stmt.bindString(8, subTaskId);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
 
        String gps = entity.getGps();
        if (gps != null) {
            stmt.bindString(10, gps);
        }
 
        String reallyAddress = entity.getReallyAddress();
        if (reallyAddress != null) {
            stmt.bindString(11, reallyAddress);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(12, distance);
        }
        // Parameter 13 again holds the int field, always bound.
        stmt.bindLong(13, entity.getCentralPointDistance());
 
        String workRange = entity.getWorkRange();
        if (workRange != null) {
            stmt.bindString(14, workRange);
        }
        // Longitude to parameter 15 and latitude to 16, as in the other overload.
        stmt.bindDouble(15, entity.getLongitude());
        stmt.bindDouble(16, entity.getLatitude());
 
        String generalSurveyStatus = entity.getGeneralSurveyStatus();
        if (generalSurveyStatus != null) {
            stmt.bindString(17, generalSurveyStatus);
        }
 
        String addressStatus = entity.getAddressStatus();
        if (addressStatus != null) {
            stmt.bindString(18, addressStatus);
        }
 
        String upStatus = entity.getUpStatus();
        if (upStatus != null) {
            stmt.bindString(19, upStatus);
        }
 
        String ifImageRecognize = entity.getIfImageRecognize();
        if (ifImageRecognize != null) {
            stmt.bindString(20, ifImageRecognize);
        }
 
        String compressionPIC = entity.getCompressionPIC();
        if (compressionPIC != null) {
            stmt.bindString(21, compressionPIC);
        }
 
        String planDate = entity.getPlanDate();
        if (planDate != null) {
            stmt.bindString(22, planDate);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so every row reads as having no key.
        return null;
    }    

    @Override
    public TaskDetailsBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this bean's columns begin. With offset 0, taskId is
        // column 6 and planDate column 21; with offset 3, they move to 9 and 24. The three
        // primitive columns are read without isNull because the schema declares them NOT NULL.
        TaskDetailsBean entity = new TaskDetailsBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // taskName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ownerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taskType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // position
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // totalCount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // laveCount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // taskId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // subTaskId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gps
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // reallyAddress
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // distance
            cursor.getInt(offset + 12), // centralPointDistance
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // workRange
            cursor.getDouble(offset + 14), // longitude
            cursor.getDouble(offset + 15), // latitude
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // generalSurveyStatus
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // addressStatus
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // upStatus
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // ifImageRecognize
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // compressionPIC
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // planDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TaskDetailsBean entity, int offset) {
        // Overwrites every field of the given object, setting null where a column is NULL, so none
        // of the object's previous values survive.
        entity.setTaskName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOwnerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPosition(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTotalCount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLaveCount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTaskId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubTaskId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGps(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReallyAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDistance(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // The NOT NULL int and double columns are read directly, without an isNull check.
        entity.setCentralPointDistance(cursor.getInt(offset + 12));
        entity.setWorkRange(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLongitude(cursor.getDouble(offset + 14));
        entity.setLatitude(cursor.getDouble(offset + 15));
        entity.setGeneralSurveyStatus(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAddressStatus(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUpStatus(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIfImageRecognize(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCompressionPIC(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPlanDate(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /**
     * rowId is not kept, because no field of the bean can hold it; the object stays unlinked from
     * the row just written.
     */
    @Override
    protected final Void updateKeyAfterInsert(TaskDetailsBean entity, long rowId) {
        // 实体没有主键：插入后没有要回填的键
        return null;
    }
    
    @Override
    public Void getKey(TaskDetailsBean entity) {
        // No field serves as a key, so null is returned for every object, including a null one.
        return null;
    }

    /**
     * Because no object ever reports a stored key, the same bean saved twice ends up as two
     * identical rows.
     */
    @Override
    public boolean hasKey(TaskDetailsBean entity) {
        // 实体没有主键，save 总是插入新行
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks these objects as ones whose fields may be overwritten from a row, as the
        // three-argument readEntity does.
        return true;
    }
    
}
