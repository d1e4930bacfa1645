/*
 * Opens the SQLite database "zuowen_db" at version 1 and, when it is first created, builds the
 * historyrecord and zuowencollect tables, each with an autoincrement _id followed by three text
 * columns.
 */
package com.valnorix.flydouzuowen.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 *使用数据库操作类
 */
public class CacheOpenHelper extends SQLiteOpenHelper
{

    public CacheOpenHelper(Context context)
    {
        super(context, "zuowen_db", null, 1);
    }

    /**
     * 创建表
     */
    @Override
    public void onCreate(SQLiteDatabase db){
        db.execSQL("create table historyrecord (_id INTEGER PRIMARY KEY AUTOINCREMENT,history_title TEXT,history_action TEXT,history_time TEXT)");
        db.execSQL("create table zuowencollect (_id INTEGER PRIMARY KEY AUTOINCREMENT,collect_title TEXT,collect_href TEXT,collect_time TEXT)");
    }

    /**
     * Because the version stays at 1, the framework never has an upgrade to run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
    }
}
