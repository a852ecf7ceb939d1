/*
 * Turns raw sensor angles into portrait or landscape changes for one listener, and ties teardown
 * to a given Lifecycle. onOrientationChanged snaps each angle to one of four rotations and reports
 * only when the snapped value differs from the last one. reportOrientationChanged maps upright and
 * upside-down to the device's natural orientation, and quarter turns to the other orientation. The
 * natural orientation is computed on first use from the configuration and display rotation, then
 * cached. Readings arrive only after the caller invokes the inherited enable(). onDestroy disables
 * them and drops the listener and context.
 */
package mobi.zennotix.brinetix.pxtvui.utils.orientation;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.locks.ReentrantLock;

public class OrientationChangeHandler extends OrientationEventListener implements DefaultLifecycleObserver {

    /**
     * Starts at ORIENTATION_UNKNOWN, so the first reading inside a band is always reported.
     */
    private int prevOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;

    // 0 means the default orientation has not been determined yet
    private int defaultScreenOrientation = 0;
    private final ReentrantLock lock = new ReentrantLock(true);

    private IOrientationChangeListener listener;

    public OrientationChangeHandler(final Context context, final Lifecycle lifecycle, final int rate) {
        super(context, rate);

        // Kept for the lazy natural-orientation lookup, which needs a window manager and
        // resources.
        this.context = context;

        lifecycle.addObserver(this);
    }

    public OrientationChangeHandler(final Context context, final Lifecycle lifecycle) {
        this(context, lifecycle, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onCreate(@NonNull final LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onStart(@NonNull final LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onResume(@NonNull final LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(@NonNull final LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onStop(@NonNull final LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public void onDestroy(@NonNull final LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);

        // After this, no readings arrive, and nothing can be reported because the listener is
        // null.
        disable();
        this.listener = null;
        this.context = null;
    }

    @Override
    public void onOrientationChanged(final int orientation) {
        int newOrientation;

        // Angles in the 330 to 30 window, for example 10 or 345, give ROTATION_0, and 90 gives
        // ROTATION_90. Gaps such as 30 to 60 or 120 to 150 give ORIENTATION_UNKNOWN, so a wobble
        // near a band edge does not flip back and forth. A sensor value of ORIENTATION_UNKNOWN
        // (-1) also lands in the else branch, but it is filtered out below.
        if ((orientation < 330) && (orientation >= 30)) {
            if ((orientation >= 60) && (orientation < 120)) {
                newOrientation = Surface.ROTATION_90;
            } else if ((orientation >= 150) && (orientation < 210)) {
                newOrientation = Surface.ROTATION_180;
            } else if ((orientation >= 240) && (orientation < 300)) {
                newOrientation = Surface.ROTATION_270;
            } else {
                newOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;
            }
        } else {
            newOrientation = Surface.ROTATION_0;
        }

        // prevOrientation is updated even to ORIENTATION_UNKNOWN. Readings of 90, 130, 90
        // therefore report ROTATION_90 twice, because the gap reading resets the comparison
        // without being reported.
        if ((this.prevOrientation != newOrientation) && (orientation != OrientationEventListener.ORIENTATION_UNKNOWN)) {
            this.prevOrientation = newOrientation;

            if (newOrientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
                reportOrientationChanged(newOrientation);
            }
        }
    }

    private void reportOrientationChanged(final int newOrientation) {
        if (this.listener == null) {
            return;
        }

        // For a device whose natural orientation is portrait, ROTATION_90 or ROTATION_270 reports
        // landscape, and ROTATION_0 or ROTATION_180 reports portrait.
        int originalOrientation = getDeviceDefaultOrientation();
        // The other orientation, used when the device is turned a quarter rotation.
        int secondaryOrientation = (originalOrientation == Configuration.ORIENTATION_LANDSCAPE) ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;

        int orientation;

        switch (newOrientation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                orientation = originalOrientation;
                break;
            default:
                orientation = secondaryOrientation;
                break;
        }

        this.listener.orientationChanged(orientation);
    }

    private Context context;

    /**
     * 0 works as a "not yet computed" marker because it is neither ORIENTATION_PORTRAIT nor
     * ORIENTATION_LANDSCAPE. The lookup reads context, so it must run before onDestroy clears that
     * field.
     */
    private int getDeviceDefaultOrientation() {
        if (this.defaultScreenOrientation == 0) {
            this.lock.lock();
            this.defaultScreenOrientation = initDeviceDefaultOrientation(this.context);
            this.lock.unlock();
        }

        return this.defaultScreenOrientation;
    }

    private int initDeviceDefaultOrientation(final Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Configuration config = context.getResources().getConfiguration();
        final int rotation = windowManager.getDefaultDisplay().getRotation();

        boolean isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean isFlat = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;

        // The natural orientation is landscape when the configuration is landscape at rotation 0
        // or 180, or portrait at 90 or 270. For example, a phone held sideways has a landscape
        // configuration at rotation 90, so this is false and the method returns portrait.
        boolean tablet = (isFlat && isLandscape) || (!isFlat && !isLandscape);

        if (tablet) {
            return Configuration.ORIENTATION_LANDSCAPE;
        }

        return Configuration.ORIENTATION_PORTRAIT;
    }

    public void setListener(final IOrientationChangeListener listener) {
        this.listener = listener;
    }

    public interface IOrientationChangeListener {
        void orientationChanged(int orientation);
    }
}
