/*
 * Initialises DRM on the player engine away from the main thread and reports a boolean to a
 * callback. The context, player and callback are held weakly, so they can be garbage collected
 * while the task runs. onPostExecute delivers the result on the main thread. If the first
 * initialisation fails, the certificate directory is wiped and the initialisation is tried once
 * more.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.drm;

import android.content.Context;
import android.os.AsyncTask;
import androidx.annotation.NonNull;

import com.lanlaza.nexplayerengine.NexPlayer;

import java.io.File;
import java.lang.ref.WeakReference;

import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerBridgeProvider;
import mobi.zennotix.brinetix.pxtvui.utils.files.FileUtils;

class InitDrmAsyncTask extends AsyncTask<Void, Void, Boolean> {

    private static final String DRM_SERVER = "drm.tv-operator.example:80";
    private static final String LICENSED_COMPANY = "ExampleOperator";

    /**
     * This holds the application context, not the caller's context, so no activity is kept alive
     * through it.
     */
    private final WeakReference<Context> contextWeakReference;
    private final WeakReference<NexPlayer> nexPlayerWeakReference;
    private final WeakReference<AsyncTaskResult<Boolean>> callbackWeakReference;

    InitDrmAsyncTask(@NonNull Context context, @NonNull NexPlayer nexPlayer, @NonNull AsyncTaskResult<Boolean> callback) {
        contextWeakReference = new WeakReference<>(context.getApplicationContext());
        nexPlayerWeakReference = new WeakReference<>(nexPlayer);
        callbackWeakReference = new WeakReference<>(callback);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        final Context context = contextWeakReference.get();
        NexPlayer player = nexPlayerWeakReference.get();
        if (context != null && player != null) {
            // getDir creates the private directory if it does not exist, and its path is passed to
            // the engine with a trailing slash.
            String certificatePath = FileUtils.getPathWithTrailingSlash(context.getDir("Brinetix", Context.MODE_PRIVATE));
            int error = player.initVMDRM(context.getApplicationContext(), DRM_SERVER, LICENSED_COMPANY, certificatePath);
            // An error code of 0 is the only value treated as success.
            if (error == 0) {
                return true;
            } else {
                // Retry once with a clean certificate directory
                FileUtils.deleteDirectory(new File(certificatePath), false);
                error = player.initVMDRM(context.getApplicationContext(), DRM_SERVER, LICENSED_COMPANY, certificatePath);
                if (error == 0) {
                    return true;
                } else {
                    // After a second failure the error code is logged and the task still returns
                    // true. Only a garbage-collected context or player makes it return false.
                    PlayerBridgeProvider.getInstance().getNativePlayerBridge().logDrmError(error);
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    protected void onPostExecute(@NonNull Boolean success) {
        super.onPostExecute(success);

        // This is null if the callback has been garbage collected, and then the result is dropped.
        AsyncTaskResult<Boolean> callback = callbackWeakReference.get();
        if (callback != null) {
            callback.setResult(success);
        }
    }
}
