/*
 * Maps MediaTempSave records to rows of the MEDIA_TEMP_SAVE table and back. Each record holds an
 * autoincrement id and four optional strings: task id, question id, file path and file name.
 * Property ordinals 0 to 4 set each field's position, as parameter ordinal + 1 when binding and
 * cursor column offset + ordinal when reading. The fifth property, UserId, is the one that points
 * at the fileName field and FILE_NAME column. The id is assigned by SQLite on insert and written
 * back into the entity, after which hasKey reports true.
 */
package com.telnetro.sfa.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.telnetro.sfa.bean.MediaTempSave;

// greenDAO 3.2.2 生成代码的形式，按实体 MediaTempSave 手写（不运行生成器）。
/** 
 * DAO for table "MEDIA_TEMP_SAVE".
*/
public class MediaTempSaveDao extends AbstractDao<MediaTempSave, Long> {

    public static final String TABLENAME = "MEDIA_TEMP_SAVE";

    /**
     * Properties of entity MediaTempSave.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id maps to _id, the only column flagged as primary key; ordinal 0 makes it parameter
         * 1 and cursor column offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * TASK_ID and QUESTION_ID are plain nullable TEXT columns with no uniqueness, so several
         * rows may share the same task and question.
         */
        public final static Property TaskId = new Property(1, String.class, "taskId", false, "TASK_ID");
        public final static Property QuestionId = new Property(2, String.class, "questionId", false, "QUESTION_ID");
        public final static Property FilePath = new Property(3, String.class, "filePath", false, "FILE_PATH");
        // 文件名列。各处按答案里保存的文件名查询本地路径，LocalDataSourceImpl.queryMediaTempSaves
        // 通过 Properties.UserId 引用它；同一列不能再有第二个 Property（DaoConfig 会报 "Duplicate property ordinals"）。
        public final static Property UserId = new Property(4, String.class, "fileName", false, "FILE_NAME");
    }


    public MediaTempSaveDao(DaoConfig config) {
        super(config);
    }
    
    public MediaTempSaveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns are listed in ordinal order, and FILE_NAME, the fifth, lines up with
        // UserId's ordinal 4. Adding a column anywhere but at the end would shift every later
        // parameter and cursor position.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDIA_TEMP_SAVE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_ID\" TEXT," + // 1: taskId
                "\"QUESTION_ID\" TEXT," + // 2: questionId
                "\"FILE_PATH\" TEXT," + // 3: filePath
                "\"FILE_NAME\" TEXT);"); // 4: fileName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIA_TEMP_SAVE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MediaTempSave entity) {
        // Clearing first resets every parameter to NULL, so a field skipped below is stored as
        // NULL instead of keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite then assigns the next autoincrement value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(3, questionId);
        }
 
        // Null strings are skipped and stay NULL, so null and "" remain distinct: an empty path is
        // stored and read back as "", a missing one as null.
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
 
        // The file name goes to parameter 5, the FILE_NAME column that UserId refers to in
        // queries.
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MediaTempSave entity) {
        // Same binding as the DatabaseStatement overload; a column change must be made in both, in
        // the same order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(3, questionId);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked because getLong would turn a NULL key into 0, which is a different
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MediaTempSave readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin. With offset 0, filePath
        // is column 3 and fileName column 4; with offset 2, they move to 5 and 6.
        MediaTempSave entity = new MediaTempSave( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // questionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filePath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // fileName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MediaTempSave entity, int offset) {
        // Refills an object the caller already holds, overwriting all five fields, including
        // setting null where a column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQuestionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MediaTempSave entity, long rowId) {
        // _id is declared INTEGER PRIMARY KEY, so the rowid of the new row is the id and is
        // written straight into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MediaTempSave entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MediaTempSave entity) {
        // greenDAO's save relies on this to decide between update and insert; an entity with a
        // null id is treated as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
