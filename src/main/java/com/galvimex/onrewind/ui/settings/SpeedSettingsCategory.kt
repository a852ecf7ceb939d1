package com.galvimex.onrewind.ui.settings

import android.content.Context
import com.galvimex.onrewind.R

/**
 * Settings item used to represent anchor for speed selector.
 */
class SpeedSettingsCategory(speed: Float) :
    SettingsCategoryItem<Float>(SettingCategory.SPEED, R.string.onrewind_settings_video_speed, speed) {
    /**
     * Shows the current playback speed as the category's description text.
     */
    override fun buildDescription(context: Context): String =
        FormatterUtils.formatPlaybackSpeed(context, data)
}
