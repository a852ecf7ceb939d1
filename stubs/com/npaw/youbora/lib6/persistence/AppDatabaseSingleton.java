// Stand-in for the Youbora library's AppDatabaseSingleton (analytics library, not served): the one offline events database of the app.
package com.npaw.youbora.lib6.persistence;

import android.content.Context;

import com.npaw.youbora.lib6.persistence.helper.EventDbHelper;

/**
 * Holds the offline events database once it is opened with {@link #init(Context)}.
 */
public final class AppDatabaseSingleton {

    private static EventDbHelper instance;

    private AppDatabaseSingleton() {
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new EventDbHelper(context.getApplicationContext());
        }
    }

    /**
     * @return The database, or null before {@link #init(Context)}.
     */
    public static synchronized EventDbHelper getInstance() {
        return instance;
    }
}
