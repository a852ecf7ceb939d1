/*
 * Describes a source whose stream is always the empty string, so instances differ only by start
 * time, playWhenReady and live flag.
 */
package com.galvimex.onrewind.ui.player

class WrapperSource(
        startTime: Long? = null,
        playWhenReady: Boolean? = null,
        isLive: Boolean = false
) : OnRewindSource<String>("", startTime, playWhenReady, isLive)
