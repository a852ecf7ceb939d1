/*
 * Switches an Activity's requested orientation between the player's mode and the app's own, saving
 * the app value once on the first lock call. currentOrientation holds the player's active mode:
 * lockLandscape forces sensor landscape, unlockLandscape returns to the mode chosen in the
 * constructor, and lockAppOrientation reapplies whichever is current. restoreAppOrientation puts
 * back the saved app value.
 */
package com.galvimex.onrewind

import android.app.Activity
import android.content.pm.ActivityInfo

class PlayerOrientationManager(isLandScapeOnly: Boolean) {

    private val playerOrientation = if (isLandScapeOnly) {
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    } else {
        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
    private var appOrientation = UNSET_APP_ORIENTATION
    private var currentOrientation = playerOrientation

    private fun saveAppOrientationIfNotSaved(activity: Activity) {
        if (appOrientation == UNSET_APP_ORIENTATION) {
            appOrientation = activity.requestedOrientation
        }
    }

    private fun setOrientationIfNeed(activity: Activity, orientation: Int) {
        // Writes only when the value differs, skipping a redundant orientation request.
        if (activity.requestedOrientation != orientation) activity.requestedOrientation = orientation
    }

    fun lockAppOrientation(activity: Activity) {
        saveAppOrientationIfNotSaved(activity)
        setOrientationIfNeed(activity, currentOrientation)
    }

    fun lockLandscape(activity: Activity) {
        saveAppOrientationIfNotSaved(activity)

        currentOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        setOrientationIfNeed(activity, currentOrientation)
    }

    fun restoreAppOrientation(activity: Activity) {
        setOrientationIfNeed(activity, appOrientation)
    }

    fun unlockLandscape(activity: Activity) {
        currentOrientation = playerOrientation
        setOrientationIfNeed(activity, currentOrientation)
    }

    companion object {
        /**
         * Marks that no app orientation has been saved yet.
         */
        private const val UNSET_APP_ORIENTATION = -30198912
    }
}
