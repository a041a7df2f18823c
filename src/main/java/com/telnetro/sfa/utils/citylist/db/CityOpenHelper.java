/*
 * Opens the recentcity SQLite database, whose one table holds city names with a visit time; it
 * only creates the schema, and callers read and write the rows.
 */
package com.telnetro.sfa.utils.citylist.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 最近访问的城市：表 recentcity（城市名 city，访问时间 date，毫秒）。
 */
public class CityOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "recentcity.db";
    private static final int DB_VERSION = 1;

    public CityOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id autoincrements, so every insert adds a new row even for a city already stored;
        // "if not exists" makes a repeated create harmless.
        db.execSQL("create table if not exists recentcity(id integer primary key autoincrement, city varchar(40), date integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
