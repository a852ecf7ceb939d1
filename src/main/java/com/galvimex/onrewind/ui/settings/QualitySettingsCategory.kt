/*
 * Video quality category row that holds the current VideoTrack and describes it via
 * FormatterUtils.formatVideoTrack, for example the auto label for adaptive tracks.
 */
package com.galvimex.onrewind.ui.settings

import android.content.Context
import com.galvimex.dioptra.core.VideoTrack
import com.galvimex.onrewind.R

class QualitySettingsCategory(track: VideoTrack) :
    SettingsCategoryItem<VideoTrack>(
        SettingCategory.QUALITY,
        R.string.onrewind_settings_video_quality,
        track
    ) {

    override fun buildDescription(context: Context) =
        FormatterUtils.formatVideoTrack(context, data)
}
