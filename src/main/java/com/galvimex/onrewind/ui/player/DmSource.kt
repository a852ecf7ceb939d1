/*
 * Describes a stream identified by a string id, not live by default.
 */
package com.galvimex.onrewind.ui.player

class DmSource(
        dmId: String,
        startTime: Long? = null,
        playWhenReady: Boolean? = null,
        isLive: Boolean = false
) : OnRewindSource<String>(dmId, startTime, playWhenReady, isLive)
