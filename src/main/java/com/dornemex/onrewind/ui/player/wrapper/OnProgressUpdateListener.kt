package com.dornemex.onrewind.ui.player.wrapper

/**
 * No progress is shown until both the position and the duration have been reported once.
 */
interface OnProgressUpdateListener {
    fun onProgressUpdated(currentPosition: Long)
    fun onDurationUpdated(duration: Long)
    fun onBufferUpdated(bufferPosition: Long)
}
