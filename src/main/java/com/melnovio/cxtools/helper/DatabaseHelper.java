/*
 * Keeps the app's local state in one SQLite file through a single shared helper. The file holds
 * one row per calendar day with that day's droppings as JSON plus seven counters, a table of
 * floating items, and a log of gains and losses. Every daily read or write first calls
 * initDailyData, so today's row exists before it is queried or updated. Callers get plain bean
 * objects back, and each cursor is closed in a finally block.
 */
package com.melnovio.cxtools.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnovio.cxtools.SecureApplication;
import com.melnovio.cxtools.bean.DailyData;
import com.melnovio.cxtools.bean.Feces;
import com.melnovio.cxtools.bean.FloatThing;
import com.melnovio.cxtools.bean.Record;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 本地数据库：每天的数据(鸡屎和各项计数)、悬浮物品、收支记录
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "farm.db";
    /**
     * onUpgrade is empty, so raising this number leaves the tables on existing installs as they
     * are.
     */
    private static final int DB_VERSION = 1;

    private static final String TABLE_DAILY = "daily_data";
    private static final String TABLE_FLOAT = "float_thing";
    private static final String TABLE_RECORD = "record";

    private static DatabaseHelper sInstance;

    private final Gson gson = new Gson();

    private DatabaseHelper() {
        // Built on the application object, so the helper holds no activity.
        super(SecureApplication.getInstance(), DB_NAME, null, DB_VERSION);
    }

    /**
     * synchronized so that two threads calling at once cannot each create a helper.
     */
    public static synchronized DatabaseHelper getInstance() {
        if (sInstance == null) {
            sInstance = new DatabaseHelper();
        }
        return sInstance;
    }

    /**
     * Runs only when the database file is first created. The date primary key allows one row per
     * day. The column defaults mean a row inserted with just its date starts with an empty
     * droppings list and every counter at zero.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 当天的鸡屎列表以 Gson JSON 存在 feces 列
        db.execSQL("CREATE TABLE " + TABLE_DAILY + " ("
                + "date TEXT PRIMARY KEY, "
                + "feces TEXT NOT NULL DEFAULT '[]', "
                + "feed_count INTEGER NOT NULL DEFAULT 0, "
                + "watch_video_count INTEGER NOT NULL DEFAULT 0, "
                + "sound_chicken INTEGER NOT NULL DEFAULT 0, "
                + "get_float_feed INTEGER NOT NULL DEFAULT 0, "
                + "get_float_icon INTEGER NOT NULL DEFAULT 0, "
                + "steal_egg_count INTEGER NOT NULL DEFAULT 0, "
                + "sign_count INTEGER NOT NULL DEFAULT 0)");
        // Ids here come from AUTOINCREMENT, so a deleted item's id is not handed out again.
        db.execSQL("CREATE TABLE " + TABLE_FLOAT + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "type INTEGER NOT NULL, "
                + "number INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE " + TABLE_RECORD + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "type INTEGER NOT NULL, "
                + "source INTEGER NOT NULL, "
                + "number INTEGER NOT NULL, "
                + "time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Key for the current day in the device's default time zone, so rows roll over at local
     * midnight. Each call builds its own formatter, so no formatter is shared between threads.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * 确保今天的数据行存在
     */
    public void initDailyData() {
        ContentValues values = new ContentValues();
        values.put("date", today());
        // CONFLICT_IGNORE makes this do nothing when today's row already exists, so repeated calls
        // never reset the day's counters or list.
        getWritableDatabase().insertWithOnConflict(TABLE_DAILY, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * 今天的数据，没有就先建一行
     */
    public DailyData queryTodayData() {
        initDailyData();
        DailyData data = new DailyData();
        Cursor cursor = getReadableDatabase().query(TABLE_DAILY, null, "date = ?", new String[]{today()},
                null, null, null);
        try {
            // When no row matches, the fields keep whatever defaults DailyData has.
            if (cursor.moveToFirst()) {
                data.setDate(cursor.getString(cursor.getColumnIndexOrThrow("date")));
                // A new day's feces column holds the default '[]', which parses to an empty list.
                data.setFeces(readFeces(cursor.getString(cursor.getColumnIndexOrThrow("feces"))));
                data.setFeedCount(cursor.getInt(cursor.getColumnIndexOrThrow("feed_count")));
                data.setWatchVideoCount(cursor.getInt(cursor.getColumnIndexOrThrow("watch_video_count")));
                data.setSoundChicken(cursor.getInt(cursor.getColumnIndexOrThrow("sound_chicken")));
                data.setGetFloatFeed(cursor.getInt(cursor.getColumnIndexOrThrow("get_float_feed")));
                data.setGetFloatIcon(cursor.getInt(cursor.getColumnIndexOrThrow("get_float_icon")));
                data.setStealEggCount(cursor.getInt(cursor.getColumnIndexOrThrow("steal_egg_count")));
                data.setSignCount(cursor.getInt(cursor.getColumnIndexOrThrow("sign_count")));
            }
        } finally {
            cursor.close();
        }
        return data;
    }

    private List<Feces> readFeces(String json) {
        // The anonymous TypeToken subclass carries the full List<Feces> type, so Gson builds Feces
        // objects rather than generic maps.
        return gson.fromJson(json, new TypeToken<List<Feces>>() {
        }.getType());
    }

    /**
     * 保存今天完整的鸡屎列表
     */
    public void setFace(List<Feces> fecesList) {
        // Ensures the row exists first, because an update on a missing row changes nothing. The
        // whole JSON value is replaced by the given list.
        initDailyData();
        ContentValues values = new ContentValues();
        values.put("feces", gson.toJson(fecesList));
        getWritableDatabase().update(TABLE_DAILY, values, "date = ?", new String[]{today()});
    }

    /**
     * 把今天列表里第 position 个鸡屎标记为已清理
     */
    public void updateFace(int position) {
        // Read, change, write back: the whole list is reloaded, one entry is flagged, and the list
        // is saved again. position must be within the stored list or get throws; marking an entry
        // that is already clean changes nothing.
        List<Feces> fecesList = queryTodayData().getFeces();
        fecesList.get(position).setClean(true);
        setFace(fecesList);
    }

    private void addCount(String column) {
        initDailyData();
        // Adds one inside SQL, so no read is needed first. The column name is pasted into the
        // statement while the date is bound, so only the fixed column names from the methods below
        // are passed in.
        getWritableDatabase().execSQL("UPDATE " + TABLE_DAILY + " SET " + column + " = " + column + " + 1 WHERE date = ?",
                new Object[]{today()});
    }

    /**
     * Each of these adders bumps one counter of today's row by one.
     */
    public void addFeedCount() {
        addCount("feed_count");
    }

    public void addWatchVideoCount() {
        addCount("watch_video_count");
    }

    public void addSoundChicken() {
        addCount("sound_chicken");
    }

    public void addGetFloatFeedCount() {
        addCount("get_float_feed");
    }

    public void addGetFloatIconCount() {
        addCount("get_float_icon");
    }

    public void addStealEggCount() {
        addCount("steal_egg_count");
    }

    public void addSignCount() {
        addCount("sign_count");
    }

    /**
     * 某一类悬浮物品，type 0 金币，1 饲料
     */
    public List<FloatThing> getFloatThing(int type) {
        // Results come back in id order, which is insertion order.
        return queryFloatThing("type = ?", new String[]{String.valueOf(type)});
    }

    public List<FloatThing> getFloatThingALL() {
        // A null selection with null arguments matches every row, of any type.
        return queryFloatThing(null, null);
    }

    private List<FloatThing> queryFloatThing(String selection, String[] args) {
        List<FloatThing> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_FLOAT, null, selection, args, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                FloatThing thing = new FloatThing();
                thing.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                thing.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                thing.setNumber(cursor.getInt(cursor.getColumnIndexOrThrow("number")));
                list.add(thing);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 新增悬浮物品，并把数据库 id 写回 floatThing
     */
    public void insertFloatThing(FloatThing floatThing) {
        ContentValues values = new ContentValues();
        values.put("type", floatThing.getType());
        values.put("number", floatThing.getNumber());
        // insert returns the new row id as a long, or -1 when the insert fails. It is narrowed to
        // int and stored on the same object, so deleteFloatThing can find the row later.
        floatThing.setId((int) getWritableDatabase().insert(TABLE_FLOAT, null, values));
    }

    public void deleteFloatThing(FloatThing floatThing) {
        // Matches nothing, and so deletes nothing, when the object's id is not in the table.
        getWritableDatabase().delete(TABLE_FLOAT, "id = ?", new String[]{String.valueOf(floatThing.getId())});
    }

    /**
     * 记一笔收支，时间为当前时间。type 0 金币，1 饲料，2 鸡蛋
     */
    public void insertRecord(int type, int source, int number) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("source", source);
        values.put("number", number);
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().insert(TABLE_RECORD, null, values);
    }

    /**
     * 某一类的记录，最新的在前
     */
    public List<Record> queryRecord(int type) {
        List<Record> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_RECORD, null, "type = ?", new String[]{String.valueOf(type)},
                null, null, "time DESC, id DESC");
        try {
            while (cursor.moveToNext()) {
                Record record = new Record();
                record.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                record.setSource(cursor.getInt(cursor.getColumnIndexOrThrow("source")));
                record.setNumber(cursor.getInt(cursor.getColumnIndexOrThrow("number")));
                // Read as a long because millisecond times exceed the int range.
                record.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
                list.add(record);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
