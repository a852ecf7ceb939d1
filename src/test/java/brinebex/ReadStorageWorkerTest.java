/*
 * Runs ReadStorageWorker through a synchronous test WorkManager, with its n_doWork hook replaced
 * by a shadow that counts calls and returns null. It checks three things: the TypeManager reports
 * the named type as activated, the hook ran exactly once, and WorkManager marks the work FAILED
 * when doWork yields no Result.
 */
package brinebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mono.android.TypeManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReadStorageWorkerTest.ManagedReadStorageWorker.class)
public class ReadStorageWorkerTest {

    /** The managed side of the worker: it counts the calls that reach it and, like every native here, answers null. */
    @Implements(ReadStorageWorker.class)
    public static class ManagedReadStorageWorker {
        /**
         * Static because Robolectric creates the shadow instance itself; one enqueue must leave it
         * at 1.
         */
        static int doWorkCalls;

        @Implementation
        protected ListenableWorker.Result n_doWork() {
            doWorkCalls++;
            // A null result is treated as failure, which the FAILED assertion below relies on.
            return null;
        }
    }

    @Test
    public void workManagerRunsTheWorkerThroughTheManagedSideAndFailsTheWorkOnItsMissingResult() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        WorkManager workManager = WorkManager.getInstance(context);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ReadStorageWorker.class).build();

        // With SynchronousExecutor the worker has already run when get returns, so no looper
        // idling is needed before the assertions.
        workManager.enqueue(request).getResult().get();

        // The identifier is the name under which the TypeManager records the worker's type; the
        // check shows that running the worker activated it.
        assertTrue(TypeManager.isActivated("PxTV.Droid.Services.DTG.ReadStorageWorker, PxTV.Droid"));
        assertEquals(1, ManagedReadStorageWorker.doWorkCalls);
        assertEquals(WorkInfo.State.FAILED, workManager.getWorkInfoById(request.getId()).get().getState());
    }
}
