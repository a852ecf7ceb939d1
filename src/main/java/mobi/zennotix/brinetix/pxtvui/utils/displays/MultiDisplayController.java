/*
 * Publishes, through LiveData, whether any presentation-category display is attached. A single
 * instance is created lazily from the application context. Calling start posts the first value
 * and, unless multi-display support is disabled, registers for display events on the main looper.
 * Each event recounts the presentation displays and posts the result. The stream has no value
 * until start is called.
 */
package mobi.zennotix.brinetix.pxtvui.utils.displays;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import mobi.zennotix.brinetix.pxtvui.BaseApplication;

public class MultiDisplayController implements DisplayManager.DisplayListener {

    private final DisplayManager displayManager;
    private static MultiDisplayController instance;
    /**
     * Display callbacks run on the main thread through this handler.
     */
    private final Handler displayHandler = new Handler(Looper.getMainLooper());
    private final MutableLiveData<Boolean> multipleDisplaysConnectedStream = new MutableLiveData<>();

    public static MultiDisplayController getInstance() {
        if (null == instance) {
            instance = new MultiDisplayController(BaseApplication.getInstance());
        }

        return instance;
    }


    private MultiDisplayController(Context passedContext) {
        this.displayManager = getDisplayManager(passedContext);
    }


    @Override
    public void onDisplayAdded(int displayId) {
        updateStream();
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        updateStream();
    }

    @Override
    public void onDisplayChanged(int displayId) {
        updateStream();
    }

    /**
     * Recounts instead of tracking display ids, so added, removed and changed events all trigger
     * the same full rescan.
     */
    private void updateStream() {
        if (hasPresentationDisplaysAttached()) {
            multipleDisplaysConnectedStream.postValue(true);
        } else {
            multipleDisplaysConnectedStream.postValue(false);
        }
    }

    private boolean hasPresentationDisplaysAttached() {
        return getPresentationDisplayCount() > 0;
    }

    /**
     * A null DisplayManager or a null display array counts as zero.
     */
    private int getPresentationDisplayCount() {
        if (null == displayManager) {
            return 0;
        }

        Display[] presentationDisplays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);

        if (null == presentationDisplays) {
            return 0;
        }

        return presentationDisplays.length;
    }

    private DisplayManager getDisplayManager(Context context) {
        return (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
    }

    /**
     * When support is disabled, false is posted and no listener is registered, so the stream stays
     * false. postValue delivers the value asynchronously on the main thread.
     */
    public void start(boolean multiDisplaySupportDisabled) {

        multipleDisplaysConnectedStream.postValue(!multiDisplaySupportDisabled && hasPresentationDisplaysAttached());

        if (null == displayManager) {
            return;
        }

        if (!multiDisplaySupportDisabled) {
            displayManager.registerDisplayListener(this, displayHandler);
        }
    }

    public LiveData<Boolean> multipleDisplaysConnected() {
        return multipleDisplaysConnectedStream;
    }
}
