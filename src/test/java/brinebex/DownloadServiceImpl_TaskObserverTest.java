/*
 * Checks that a DownloadServiceImpl_TaskObserver observing WorkManager's LiveData for one request
 * passes each WorkInfo it receives on to n_onChanged. The Robolectric shadow ManagedTaskObserver
 * replaces n_onChanged with a recorder. WorkManager runs on a synchronous executor with
 * ReadStorageWorker as the work, and the last recorded value must be that request's info in state
 * FAILED.
 */
package brinebex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadServiceImpl_TaskObserverTest.ManagedTaskObserver.class)
public class DownloadServiceImpl_TaskObserverTest {

    /** The managed side of the observer: it records the values that reach it and answers nothing. */
    @Implements(DownloadServiceImpl_TaskObserver.class)
    public static class ManagedTaskObserver {
        /**
         * Static because Robolectric creates shadow instances itself; every observer in the run
         * appends to this one list, and nothing clears it.
         */
        static final List<Object> values = new ArrayList<>();

        @Implementation
        protected void n_onChanged(Object value) {
            values.add(value);
        }
    }

    @Test
    public void observerHandsTheStatesOfTheWorkItWatchesToTheManagedSide() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        WorkManager workManager = WorkManager.getInstance(context);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ReadStorageWorker.class).build();
        // observeForever needs no lifecycle owner and must be called on the main thread, which is
        // the Robolectric test thread.
        workManager.getWorkInfoByIdLiveData(request.getId()).observeForever(new DownloadServiceImpl_TaskObserver());

        // get blocks until the enqueue is recorded; with SynchronousExecutor the worker also runs
        // inside this call.
        workManager.enqueue(request).getResult().get();
        // LiveData posts its updates to the main looper, so they reach the observer only once the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the last value is checked, since earlier states may arrive first or be coalesced
        // before delivery.
        WorkInfo last = (WorkInfo) ManagedTaskObserver.values.get(ManagedTaskObserver.values.size() - 1);
        assertEquals(request.getId(), last.getId());
        assertEquals(WorkInfo.State.FAILED, last.getState());
    }
}
