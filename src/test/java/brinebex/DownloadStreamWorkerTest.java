/*
 * Cancels a DownloadStreamWorker while its work is running. It checks that the Robolectric shadow
 * replacing its n_doWork and n_onStopped hooks sees both calls in that order, and that WorkManager
 * records the work as CANCELLED. Two latches order the threads: the worker counts down downloading
 * once doWork starts and then blocks on end, so the cancel arrives mid-run, and the test releases
 * end only afterwards. A single-thread executor is used because the worker must block on a thread
 * other than the test's.
 */
package brinebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadStreamWorkerTest.ManagedDownloadStreamWorker.class)
public class DownloadStreamWorkerTest {

    /** The managed side of the download worker: it records the calls that reach it and downloads until told to end. */
    @Implements(DownloadStreamWorker.class)
    public static class ManagedDownloadStreamWorker {
        /**
         * Synchronized because entries are appended from the executor's thread, not only the test
         * thread.
         */
        static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
        /**
         * Counted down once doWork has started, so the test knows the work is running before it
         * cancels.
         */
        static final CountDownLatch downloading = new CountDownLatch(1);
        static final CountDownLatch end = new CountDownLatch(1);

        @Implementation
        protected ListenableWorker.Result n_doWork() throws InterruptedException {
            calls.add("doWork");
            downloading.countDown();
            // The 10-second bound keeps the executor from hanging if end is never released; the
            // result of await is ignored either way.
            end.await(10, TimeUnit.SECONDS);
            // The success returned after the cancel does not change the stored state, as the
            // CANCELLED assertion shows.
            return ListenableWorker.Result.success();
        }

        @Implementation
        protected void n_onStopped() {
            calls.add("stopped");
        }
    }

    @Test
    public void aDownloadCancelledWhileItRunsIsStoppedOnTheManagedSide() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        WorkManager workManager = WorkManager.getInstance(context);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownloadStreamWorker.class).build();

        workManager.enqueue(request).getResult().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Fails rather than hangs if the worker has not started within 10 seconds.
        assertTrue(ManagedDownloadStreamWorker.downloading.await(10, TimeUnit.SECONDS));
        // Cancelling running work makes WorkManager stop the worker, which the shadow records as
        // "stopped".
        workManager.cancelWorkById(request.getId()).getResult().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Released only after the cancel, so "stopped" is recorded before doWork returns and the
        // list reads doWork, then stopped.
        ManagedDownloadStreamWorker.end.countDown();

        assertEquals(List.of("doWork", "stopped"), ManagedDownloadStreamWorker.calls);
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfoById(request.getId()).get().getState());
    }
}
