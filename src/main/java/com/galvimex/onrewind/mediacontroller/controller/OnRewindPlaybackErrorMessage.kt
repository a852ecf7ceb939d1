/*
 * Carries an optional error text and a flag for whether playback can recover.
 */
package com.galvimex.onrewind.mediacontroller.controller

class OnRewindPlaybackErrorMessage(
    val message: String? = null,
    val isRecoverable: Boolean = false
) {
    companion object {
        val EMPTY = OnRewindPlaybackErrorMessage()
    }
}
