/*
 * Tests EventDataSource on the Robolectric application's database, reached through
 * AppDatabaseSingleton, which must be initialised before initDatabase. Every query answers
 * asynchronously through a QuerySuccessListener. Each test moves the answers onto a blocking queue
 * and polls it with a five second timeout, taking one answer per call in call order.
 */
package com.npaw.youbora.lib6.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.npaw.youbora.lib6.persistence.entity.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EventDataSourceTest {

    @Test
    public void offlineEventsAreStoredAndReadBackWithTheLastOfflineId() throws Exception {
        AppDatabaseSingleton.init(RuntimeEnvironment.getApplication());
        EventDataSource dataSource = new EventDataSource();
        dataSource.initDatabase();
        // the store outlives a test: it may hold what earlier playbacks of this run stored offline
        AppDatabaseSingleton.getInstance().getWritableDatabase().delete("Event", null, null);
        // Four slots cover the four answers of this test: two inserts, the list and the last id.
        final BlockingQueue<Object> answers = new ArrayBlockingQueue<>(4);
        EventDataSource.QuerySuccessListener listener = new EventDataSource.QuerySuccessListener() {
            @Override
            public void onQueryResolved(Object response) {
                answers.add(response);
            }
        };

        dataSource.insertNewElement(new Event("[{\"request\":\"start\"}]", 3), listener);
        // The insert answers with a Long greater than zero, and the cast fails if it is another
        // type.
        assertTrue((Long) answers.poll(5, TimeUnit.SECONDS) > 0);
        dataSource.insertNewElement(new Event("[{\"request\":\"stop\"}]", 7), listener);
        // The second insert's answer is drained so that the next poll gets the list from
        // getAllEvents.
        answers.poll(5, TimeUnit.SECONDS);

        dataSource.getAllEvents(listener);
        // Events come back in insertion order: the first keeps its JSON and offline id 3, and the
        // second has a positive update time it was not constructed with.
        List<Event> events = (List<Event>) answers.poll(5, TimeUnit.SECONDS);
        assertEquals(2, events.size());
        assertEquals("[{\"request\":\"start\"}]", events.get(0).getJsonEvents());
        assertEquals(3, events.get(0).getOfflineId());
        assertTrue(events.get(1).getDateUpdate() > 0);

        dataSource.getLastId(listener);
        // The answer is the last stored offline id, 7, not the row count 2. It must be an Integer,
        // because assertEquals compares the boxed 7 with the answer as objects.
        assertEquals(7, answers.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void eachQueryThreadEndsOnceItHasAnswered() throws Exception {
        AppDatabaseSingleton.init(RuntimeEnvironment.getApplication());
        EventDataSource dataSource = new EventDataSource();
        dataSource.initDatabase();
        final BlockingQueue<Thread> answeredOn = new ArrayBlockingQueue<>(1);
        dataSource.getLastId(new EventDataSource.QuerySuccessListener() {
            @Override
            public void onQueryResolved(Object response) {
                answeredOn.add(Thread.currentThread());
            }
        });

        // The listener ran on the query's thread. join waits up to five seconds for that thread to
        // finish after answering.
        Thread queryThread = answeredOn.poll(5, TimeUnit.SECONDS);
        queryThread.join(5000);
        assertFalse(queryThread.isAlive());
    }
}
