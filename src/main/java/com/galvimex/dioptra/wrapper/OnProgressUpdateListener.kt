/*
 * Callbacks for duration, position and buffered position, each a Long.
 */
package com.galvimex.dioptra.wrapper

interface OnProgressUpdateListener {
    fun onDurationUpdated(duration: Long)
    fun onProgressUpdated(progress: Long)
    fun onBufferUpdated(buffer: Long)
}
