/*
 * Holds playback position, buffered amount and duration as longs, compared by value.
 */
package com.galvimex.dioptra.core

data class Progress(val progress: Long,
                    val buffer: Long,
                    val duration: Long)
