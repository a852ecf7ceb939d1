/*
 * Selectable audio track entry whose description comes from FormatterUtils.formatAudioTrack, the
 * same text the audio category row shows.
 */
package com.galvimex.onrewind.ui.settings

import android.content.Context
import com.galvimex.dioptra.core.AudioTrack

class AudioTrackSettingsItem(track: AudioTrack, isSelected: Boolean) :
    SettingsItem<AudioTrack>(track, isSelected) {

    override fun buildDescription(context: Context) = FormatterUtils.formatAudioTrack(context, data)
}
