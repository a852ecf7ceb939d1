/*
 * Reads and writes rows of the Event SQLite table through the database held by
 * AppDatabaseSingleton. Each query first gets a database from that singleton. When the singleton
 * is not initialised, a query returns an empty list or 0, so callers need no null checks but
 * cannot tell a missing database from an empty table. generateEvent maps each cursor row to an
 * Event, column by column.
 */
package com.npaw.youbora.lib6.persistence.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.npaw.youbora.lib6.YouboraLog;
import com.npaw.youbora.lib6.persistence.AppDatabaseSingleton;
import com.npaw.youbora.lib6.persistence.entity.Event;

import java.util.ArrayList;
import java.util.List;

public class EventDAOImpl {

    private static EventDAOImpl instance;

    /**
     * Falls back to 0, an empty string and 0L for any column read that throws. Reads run in order,
     * so a failure keeps the values read before it. A cursor with no "uid" column yields Event(0,
     * "", 0, 0).
     */
    private Event generateEvent(Cursor cursor) {
        int uid = 0;
        String jsonEvents = "";
        long dateUpdate = 0L;
        int offlineId = 0;

        try {
            uid = cursor.getInt(cursor.getColumnIndexOrThrow("uid"));
            jsonEvents = cursor.getString(cursor.getColumnIndex("json_events"));
            dateUpdate = cursor.getLong(cursor.getColumnIndex("date_update"));
            offlineId = cursor.getInt(cursor.getColumnIndex("offline_id"));
        } catch (Exception e) {
            YouboraLog.error(e);
        }


        return new Event(uid, jsonEvents, dateUpdate, offlineId);
    }

    private String[] getAllColumns() {
        return new String[]{ "uid", "json_events", "date_update", "offline_id" };
    }

    /**
     * Created on the first call and reused by every later call.
     */
    public static EventDAOImpl getInstance() {
        if (instance == null) {
            instance = new EventDAOImpl();
        }

        return instance;
    }

    /**
     * No WHERE or ORDER BY clause, so every row comes back in whatever order SQLite returns. The
     * cursor is closed after all rows are copied.
     */
    public List<Event> getAll() {
        List<Event> eventList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        if (db == null) {
            return eventList;
        }

        Cursor cursor = db.query(
                "Event",
                getAllColumns(),
                null,   // WHERE clause
                null,   // WHERE args
                null,   // GROUP BY
                null,   // HAVING clause
                null    // ORDER BY
        );

        while (cursor.moveToNext()) {
            eventList.add(generateEvent(cursor));
        }
        cursor.close();
        return eventList;
    }

    /**
     * Takes the highest offline_id with a descending sort and LIMIT 1: rows with 3, 7 and 5 give
     * 7, and an empty table gives 0.
     */
    public int getLastId() {
        SQLiteDatabase db = getReadableDatabase();
        if (db == null) {
            return 0;
        }

        Cursor cursor = db.query(
                "Event",
                new String[] { "offline_id" },
                null,   // WHERE clause
                null,   // WHERE args
                null,   // GROUP BY
                null,   // HAVING clause
                "offline_id DESC",    // ORDER BY
                "1"     // LIMIT
        );

        if (cursor.moveToNext()) {
            int lastId = cursor.getInt(cursor.getColumnIndex("offline_id"));
            cursor.close();
            return lastId;
        } else {
            cursor.close();
            return 0;
        }
    }

    public SQLiteDatabase getReadableDatabase() {
        return AppDatabaseSingleton.getInstance() == null ? null : AppDatabaseSingleton.getInstance().getReadableDatabase();
    }

    public SQLiteDatabase getWritableDatabase() {
        return AppDatabaseSingleton.getInstance() == null ? null : AppDatabaseSingleton.getInstance().getWritableDatabase();
    }

    /**
     * uid is not written, and the event's own date is ignored because date_update is stamped with
     * the current time. Returns the row id from SQLiteDatabase.insert, which is -1 on failure, or
     * 0 when there is no database.
     */
    public long insertNewEvent(Event event) {
        SQLiteDatabase db = getWritableDatabase();
        if (db == null) {
            return 0;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("json_events", event.getJsonEvents());
        contentValues.put("date_update", System.currentTimeMillis());
        contentValues.put("offline_id", event.getOfflineId());

        return db.insert("Event", null, contentValues);
    }

}
