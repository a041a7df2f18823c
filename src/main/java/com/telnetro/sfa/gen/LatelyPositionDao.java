/*
 * Maps LatelyPosition objects to rows of the LATELY_POSITION table and back. The Properties
 * ordinals fix each field's position: statement parameter ordinal + 1 in bindValues, and cursor
 * column offset + ordinal in the readers. The id is an autoincrement key that SQLite assigns on
 * insert; updateKeyAfterInsert copies it back into the entity, after which hasKey reports true.
 * Name and address may be null, while the two coordinates are primitive doubles held in NOT NULL
 * columns.
 */
package com.telnetro.sfa.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.telnetro.sfa.bean.LatelyPosition;

// greenDAO 3.2.2 生成代码的形式，按实体 LatelyPosition 手写（不运行生成器）。
/** 
 * DAO for table "LATELY_POSITION".
*/
public class LatelyPositionDao extends AbstractDao<LatelyPosition, Long> {

    public static final String TABLENAME = "LATELY_POSITION";

    /**
     * Properties of entity LatelyPosition.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id maps to _id, the only column flagged as primary key; ordinal 0 makes it parameter
         * 1 and cursor column offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        /**
         * Latitude precedes longitude here (ordinals 3 and 4); TaskDetailsBeanDao stores them in
         * the opposite order.
         */
        public final static Property Latitude = new Property(3, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, double.class, "longitude", false, "LONGITUDE");
    }


    public LatelyPositionDao(DaoConfig config) {
        super(config);
    }
    
    public LatelyPositionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because bindValues and readEntity
        // address columns by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"LATELY_POSITION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ADDRESS\" TEXT," + // 2: address
                "\"LATITUDE\" REAL NOT NULL ," + // 3: latitude
                "\"LONGITUDE\" REAL NOT NULL );"); // 4: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LATELY_POSITION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LatelyPosition entity) {
        // Clearing first resets every parameter to NULL, so a field skipped below is stored as
        // NULL instead of keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite then assigns the next autoincrement value
        // to the row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
        // Coordinates are bound without a null check because they are primitives; an unset
        // coordinate is stored as 0.0. For example, latitude has ordinal 3, so it goes to
        // parameter 4.
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LatelyPosition entity) {
        // Same binding as the DatabaseStatement overload; a column change must be made in both, in
        // the same order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked because getLong would turn a NULL key into 0, which is a different
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LatelyPosition readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin. With offset 5, name comes
        // from column 6 and longitude from column 9. The coordinate columns skip isNull because
        // the schema declares them NOT NULL.
        LatelyPosition entity = new LatelyPosition( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.getDouble(offset + 3), // latitude
            cursor.getDouble(offset + 4) // longitude
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LatelyPosition entity, int offset) {
        // Refills an object the caller already holds, overwriting every field, including setting
        // null where a column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatitude(cursor.getDouble(offset + 3));
        entity.setLongitude(cursor.getDouble(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LatelyPosition entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, SQLite's rowid for the new row is the id
        // itself, so it is written straight into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LatelyPosition entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LatelyPosition entity) {
        // greenDAO's save relies on this to decide between update and insert; an entity built with
        // a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
