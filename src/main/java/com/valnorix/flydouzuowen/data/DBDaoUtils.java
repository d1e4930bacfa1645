/*
 * Reads and writes the history and favorites tables through one static CacheOpenHelper, which
 * every constructor call replaces, so the most recently built instance's context serves all
 * instances. Each method opens a database, does its work, and closes it before returning. The two
 * list readers run tableIsOrNo first, so a missing table is created before it is queried. Rows
 * come back as ContentModel objects, with columns read by position: 1 for the title, 2 for the
 * action or link, and 3 for the time string.
 */
package com.valnorix.flydouzuowen.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valnorix.flydouzuowen.model.ContentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: DBDaoUtils
 * @Description: 查询本地数据库工具类
 */
public class DBDaoUtils
{
    //数据库变量
    public static CacheOpenHelper cacheOpenHelper = null;

    public DBDaoUtils(Context context)
    {
        cacheOpenHelper = new CacheOpenHelper(context);
    }

    /**
     * 查询数据库表是否存在,不存在即新建
     */
    public int tableIsOrNo()
    {
        // count ends up holding the result of the last check only, so the return value is the
        // number of zuowencollect tables found before any creation: 0 or 1.
        int count = 0;
        SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();

        String sql = "select count(*) from sqlite_master where type ='table' and name ='historyrecord'";  //查询表是否存在
        Cursor cursor = db.rawQuery(sql, null);

        if (cursor.moveToNext())
        {
            count = cursor.getInt(0);
            if (count <= 0)   //表不存在
            {
                db.execSQL("create table historyrecord (_id INTEGER PRIMARY KEY AUTOINCREMENT,history_title TEXT,history_action TEXT,history_time TEXT)");
            }
        }
        cursor.close();

        sql = "select count(*) from sqlite_master where type ='table' and name ='zuowencollect'";  //查询表是否存在
        cursor = db.rawQuery(sql, null);

        if (cursor.moveToNext())
        {
            count = cursor.getInt(0);
            if (count <= 0)   //表不存在
            {
                db.execSQL("create table zuowencollect (_id INTEGER PRIMARY KEY AUTOINCREMENT,collect_title TEXT,collect_href TEXT,collect_time TEXT)");
            }
        }
        cursor.close();
        // Because the handle is closed here, callers must open a fresh one afterward, as
        // getHistory and getCollect do.
        db.close();
        return count;
    }

    /**
     * 查询所有的历史记录
     */
    public List<ContentModel> getHistory()
    {
        tableIsOrNo();

        List<ContentModel> listContent = new ArrayList<ContentModel>();
        SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();

        // history_time is TEXT, so "desc" orders by string comparison. Newest-first order holds
        // only if the stored time strings sort that way, for example a zero-padded, year-first
        // format.
        Cursor cursor = db.rawQuery("select * from historyrecord order by history_time desc", null);
        while (cursor.moveToNext())
        {
            ContentModel contentModel = new ContentModel();
            contentModel.title = cursor.getString(1);
            contentModel.content = cursor.getString(2);
            contentModel.date = cursor.getString(3);
            listContent.add(contentModel);
        }
        cursor.close();
        db.close();
        return listContent;
    }

    /**
     * 删除历史记录
     */
    public int deleteHistory(String[] title)
    {
        // With a single placeholder, title must hold exactly one value. Every row with that title
        // is removed, and the number of deleted rows is returned.
        String whereClause = "history_title = ?";
        SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();

        int iresult = db.delete("historyrecord", whereClause, title);

        db.close();
        return iresult;
    }
    
    /**
     * 新增历史记录
     */
    public long insertHistory(String title,String content,String date)
    {
        SQLiteDatabase db =cacheOpenHelper.getReadableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("history_title", title);
        cv.put("history_action", content);
        cv.put("history_time", date);

        // Returns the new row id, or -1 if the insert fails.
        long row = db.insert("historyrecord", null, cv);
        db.close();
        return row;
    }

    /**
     * 查询所有的收藏
     */
    public List<ContentModel> getCollect()
    {
        tableIsOrNo();

        List<ContentModel> listContent = new ArrayList<ContentModel>();
        SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("select * from zuowencollect order by collect_time desc", null);
        while (cursor.moveToNext())
        {
            ContentModel contentModel = new ContentModel();
            contentModel.title = cursor.getString(1);
            contentModel.href = cursor.getString(2);
            contentModel.date = cursor.getString(3);
            listContent.add(contentModel);
        }
        cursor.close();
        db.close();
        return listContent;
    }

    /**
     * 删除收藏
     */
    public int deleteCollect(String[] href)
    {
        String whereClause = "collect_href = ?";
        SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();

        int iresult = db.delete("zuowencollect", whereClause, href);

        db.close();
        return iresult;
    }

    /**
     * 新增收藏
     */
    public long insertCollect(String title, String content, String date)
    {
        SQLiteDatabase db =cacheOpenHelper.getReadableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("collect_title", title);
        // The content argument is stored as the link, which is the column deleteCollect matches
        // on.
        cv.put("collect_href", content);
        cv.put("collect_time", date);

        long row = db.insert("zuowencollect", null, cv);
        db.close();
        return row;
    }

}
