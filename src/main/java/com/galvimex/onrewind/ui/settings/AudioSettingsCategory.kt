/*
 * Audio-language category row that holds the current AudioTrack and describes it with
 * FormatterUtils.formatAudioTrack, showing the track's lang or an empty text.
 */
package com.galvimex.onrewind.ui.settings

import android.content.Context
import com.galvimex.dioptra.core.AudioTrack
import com.galvimex.onrewind.R

class AudioSettingsCategory(track: AudioTrack) :
    SettingsCategoryItem<AudioTrack>(
        SettingCategory.AUDIO,
        R.string.onrewind_settings_audio_language,
        track
    ) {

    override fun buildDescription(context: Context) = FormatterUtils.formatAudioTrack(context, data)
}
