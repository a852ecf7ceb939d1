/*
 * Switches the activity's requested screen orientation between sensor-driven, landscape-locked and
 * fixed modes. lockLandscape and removeLandscapeLock set the mode, record it and start sensor
 * callbacks with enable(). disableRotation and enableRotation save and later restore the
 * orientation in place. onOrientationChanged snaps each sensor reading to the nearest right angle
 * and requests a matching orientation. While the landscape lock is on, that request is never a
 * portrait one.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.OrientationEventListener
import kotlin.math.abs
import mobi.zennotix.brinetix.pxtvui.extensions.notNull

class OrientationLocker(
    var activity: Activity?
) : OrientationEventListener(activity) {
    companion object {
    }

    /**
     * While true, readings at 0 and 180 degrees do not request a portrait orientation.
     */
    private var orientationLockedLandscape = false
    /**
     * Stays null until disableRotation, lockLandscape or removeLandscapeLock runs, so
     * enableRotation has nothing to restore before then.
     */
    private var lastRequestedOrientation: Int? = null

    /**
     * A saved NOSENSOR is replaced by UNSPECIFIED, so re-enabling never puts back the disabled
     * state.
     */
    fun enableRotation() {
        notNull(lastRequestedOrientation) {
            activity?.requestedOrientation = if (it == ActivityInfo.SCREEN_ORIENTATION_NOSENSOR) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else it
        }
    }

    fun disableRotation() {
        lastRequestedOrientation = activity?.requestedOrientation
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
    }

    fun lockLandscape() {
        lastRequestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        orientationLockedLandscape = true
        enable()
    }

    fun removeLandscapeLock() {
        lastRequestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        orientationLockedLandscape = false
        enable()
    }

    /**
     * Reads the current configuration rather than the requested orientation, and returns false
     * when there is no activity.
     */
    fun isCurrentOrientationPortrait() = activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT

    override fun onOrientationChanged(orientation: Int) {
        // -1 means the orientation is unknown
        if (orientation == -1) return


        // normalize the orientation from 0->360 degrees to one of 4 positions
        val nearestOrientation: Int = when {
            orientation < 5 || orientation > 355 -> 0
            abs(orientation - 90) < 5 -> 90
            abs(orientation - 180) < 5 -> 180
            abs(orientation - 270) < 5 -> 270
            else -> -1
        }

        when (nearestOrientation) {
            0 -> {
                if (!orientationLockedLandscape) {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
            // Both sideways readings request USER_LANDSCAPE, whether or not the lock is on.
            90 -> activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            180 -> {
                if (!orientationLockedLandscape) {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                } else {
                    // While locked, an upside-down reading requests sensor landscape instead of
                    // reverse portrait.
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
            }
            270 -> activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        }
    }
}
