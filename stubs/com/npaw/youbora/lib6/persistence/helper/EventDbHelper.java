// Stand-in for the Youbora library's EventDbHelper (analytics library, not served): the SQLite database of offline analytics events.
package com.npaw.youbora.lib6.persistence.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SQLite database holding the table "Event" (uid, json_events, date_update, offline_id).
 */
public class EventDbHelper extends SQLiteOpenHelper {

    static final String DATABASE_NAME = "youbora_offline_events.db";
    private static final int DATABASE_VERSION = 1;

    public EventDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Event (uid INTEGER PRIMARY KEY AUTOINCREMENT, json_events TEXT, "
                + "date_update INTEGER, offline_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Event");
        onCreate(db);
    }
}
