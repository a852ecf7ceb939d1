/*
 * Tabs of the audio and subtitles screen, each carrying the string resource for its title.
 */
package mobi.zennotix.brinetix.pxtvui.enums

import androidx.annotation.StringRes
import mobi.zennotix.brinetix.pxtvui.R

enum class AudioAndSubtitlesTabBarType(@StringRes val titleId: Int) {
    AUDIO(R.string.audio_and_subtitles_audio_tab_title),
    SUBTITLES(R.string.audio_and_subtitles_subtitles_tab_title)
}
