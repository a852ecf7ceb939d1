package com.galvimex.onrewind.ui.settings

import android.content.Context

/**
 * Represents speed item as a part of playback speed selector.
 */
class SpeedSettingsItem internal constructor(speed: Float, isSelected: Boolean) :
    SettingsItem<Float>(speed, isSelected) {
    /**
     * Shows this speed option formatted as readable text for the list.
     */
    override fun buildDescription(context: Context): String =
        FormatterUtils.formatPlaybackSpeed(context, data)
}
