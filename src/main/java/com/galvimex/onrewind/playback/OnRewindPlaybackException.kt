/*
 * A playback failure with an optional message and cause; isRecoverable defaults to false.
 */
package com.galvimex.onrewind.playback

class OnRewindPlaybackException constructor(message: String? = null,
                                            cause: Throwable? = null,
                                            val isRecoverable: Boolean = false) :
    Exception(message, cause)
