/*
 * Describes a stream addressed by a Uri, with startTime and playWhenReady unset and live false by
 * default.
 */
package com.galvimex.onrewind.ui.player

import android.net.Uri

class ExoSource(
        uri: Uri,
        startTime: Long? = null,
        playWhenReady: Boolean? = null,
        isLive: Boolean = false
) : OnRewindSource<Uri>(uri, startTime, playWhenReady, isLive)
