/*
 * Keeps a SQLite table of cities with their longitude and latitude, filled from a comma-separated
 * asset shipped with the app. onCreate only creates the empty table, so callers must run
 * copyDatabase before querying. copyDatabase loads every row in one transaction, and only while
 * the table is still empty.
 */
package com.telnetro.sfa.utils.citylist.db;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 全部城市：表 address（城市名 city，经度 longitude，纬度 latitude）。
 * 城市数据随应用发布在 assets/citylist/cities.txt，每行 "城市名,经度,纬度"，首次使用时复制进表里。
 */
public class AddressDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "address.db";
    private static final int DB_VERSION = 1;
    /** 随应用发布的城市数据 */
    private static final String CITY_ASSET = "citylist/cities.txt";

    private final Context context;

    public AddressDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists address(city varchar(40), longitude real, latitude real)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 表还是空的时把随应用发布的城市数据复制进去；已有数据时不做处理
     */
    public void copyDatabase() throws IOException {
        SQLiteDatabase db = getWritableDatabase();
        // Returns early once any row exists, so later calls cost only a count query.
        if (DatabaseUtils.queryNumEntries(db, "address") > 0) {
            return;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(CITY_ASSET), "UTF-8"));
        db.beginTransaction();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.trim().split(",");
                // Lines with any other number of fields are skipped without error, such as blank
                // lines or a name containing a comma; e.g. "Beijing,116.4,39.9" inserts one row.
                if (fields.length == 3) {
                    db.execSQL("insert into address(city, longitude, latitude) values(?, ?, ?)",
                            new Object[]{fields[0].trim(), Double.valueOf(fields[1].trim()), Double.valueOf(fields[2].trim())});
                }
            }
            // Reached only if every line parsed. A non-numeric coordinate throws
            // NumberFormatException and leaves the transaction unmarked, so endTransaction rolls
            // back every inserted row and the next call starts over.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            reader.close();
        }
    }
}
