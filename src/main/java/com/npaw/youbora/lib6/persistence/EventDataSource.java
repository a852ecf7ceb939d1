/*
 * Runs event-table queries on short-lived background threads and hands each result to a listener
 * supplied by the caller. initDatabase must succeed first, because the database helper it stores
 * gates getAllEvents, getLastId and insertNewElement. While that helper is null, those calls do
 * nothing and their listeners are never called. Each query wraps a Runnable that calls the
 * EventDAOImpl singleton in a QueryThread, so listeners run on that worker thread, not on the
 * caller's.
 */
package com.npaw.youbora.lib6.persistence;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.npaw.youbora.lib6.YouboraLog;
import com.npaw.youbora.lib6.persistence.dao.EventDAOImpl;
import com.npaw.youbora.lib6.persistence.entity.Event;
import com.npaw.youbora.lib6.persistence.helper.EventDbHelper;

import java.util.ArrayList;
import java.util.List;

public class EventDataSource {

    /**
     * Callbacks receive the raw result as an Object: a List<Event> from getAllEvents, an Integer
     * from getLastId and a Long row id from insertNewElement.
     */
    public interface QuerySuccessListener extends com.npaw.youbora.lib6.persistence.datasource.QuerySuccessListener {
        void onQueryResolved(Object response);
    }

    private Context context;
    /**
     * Assigned only by initDatabase; while it is null every query method returns without starting
     * a thread.
     */
    private EventDbHelper databaseInstance;

    public EventDataSource() {
        new ArrayList<Event>(1);
        new ArrayList<Event>(1);
    }

    public void getAllEvents(final com.npaw.youbora.lib6.persistence.datasource.QuerySuccessListener listener) {
        if (databaseInstance != null) {
            QueryThread queryThread = new QueryThread(this, "getAllEvents", new Runnable() {
                @Override
                public void run() {
                    List<Event> events = EventDAOImpl.getInstance().getAll();
                    if (listener != null) {
                        listener.onQueryResolved(events);
                    }
                }
            });
            queryThread.start();
        }
    }

    public void getLastId(final com.npaw.youbora.lib6.persistence.datasource.QuerySuccessListener listener) {
        if (databaseInstance != null) {
            QueryThread queryThread = new QueryThread(this, "getLastId", new Runnable() {

                @Override
                public void run() {
                    int lastId = EventDAOImpl.getInstance().getLastId();
                    if (listener != null) {
                        listener.onQueryResolved(lastId);
                    }
                }
            });
            queryThread.start();
        }

    }

    /**
     * Binds databaseInstance to the app-wide helper, creating that helper from context if it does
     * not exist yet. If the singleton is missing and either context is null or databaseInstance is
     * already set, nothing is created and the method returns. An error is logged only when both
     * context and databaseInstance are null.
     */
    public void initDatabase() {
        if (AppDatabaseSingleton.getInstance() == null) {
            if (context != null && databaseInstance == null) {
                AppDatabaseSingleton.init(context);
            } else {
                if (context == null && databaseInstance == null) {
                    YouboraLog.error("Null context or AppDatabaseSingleton not initiated");
                }
                return;
            }
        }
        databaseInstance = AppDatabaseSingleton.getInstance();
    }

    public void insertNewElement(final Event event, final com.npaw.youbora.lib6.persistence.datasource.QuerySuccessListener listener) {
        if (databaseInstance != null) {
            QueryThread queryThread = new QueryThread(this, "insertNewElement", new Runnable() {
                @Override
                public void run() {
                    long newId = EventDAOImpl.getInstance().insertNewEvent(event);
                    if (listener != null) {
                        listener.onQueryResolved(newId);
                    }
                }
            });
            queryThread.start();
        }
    }

    /**
     * Worker that runs one Runnable. Once its looper is ready, it posts the query to its own
     * handler and calls quitSafely. quitSafely still lets the already-posted message run before
     * the looper stops, so the thread ends after that single query.
     */
    static class QueryThread extends HandlerThread {

        private Handler handler;
        private Runnable runnableQuery;

        public QueryThread(EventDataSource eventDataSource, String name, Runnable runnable) {
            super(name);
            this.runnableQuery = runnable;
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
            handler = new Handler(getLooper());
            handler.post(this.runnableQuery);
            quitSafely();
        }
    }

}
