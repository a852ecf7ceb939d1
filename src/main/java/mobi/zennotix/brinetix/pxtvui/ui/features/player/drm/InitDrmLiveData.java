/*
 * Exposes the DRM initialisation result as LiveData. The constructor starts the task at once, and
 * the task's single result is posted as the value.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.drm;

import androidx.lifecycle.LiveData;
import android.content.Context;
import android.os.AsyncTask;
import androidx.annotation.NonNull;

import com.lanlaza.nexplayerengine.NexPlayer;

public class InitDrmLiveData extends LiveData<Boolean> implements AsyncTaskResult<Boolean> {

    private final InitDrmAsyncTask initDrmAsyncTask;

    public InitDrmLiveData(@NonNull Context context, @NonNull NexPlayer nexPlayer) {
        initDrmAsyncTask = new InitDrmAsyncTask(context, nexPlayer, this);
        // Running on THREAD_POOL_EXECUTOR keeps the task from waiting behind other tasks on
        // AsyncTask's default serial executor.
        initDrmAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void setResult(@NonNull Boolean result) {
        // postValue is used for the hand-off to the observers.
        postValue(result);
    }
}
