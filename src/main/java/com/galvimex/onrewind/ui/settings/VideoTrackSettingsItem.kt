package com.galvimex.onrewind.ui.settings

import android.content.Context
import com.galvimex.dioptra.core.VideoTrack

/**
 * Represents video track item as a part of quality selector.
 */
class VideoTrackSettingsItem internal constructor(track: VideoTrack, isSelected: Boolean) :
    SettingsItem<VideoTrack>(track, isSelected) {
    /**
     * Shows this video track formatted as readable text for the quality list.
     */
    override fun buildDescription(context: Context): String =
        FormatterUtils.formatVideoTrack(context, data)
}
