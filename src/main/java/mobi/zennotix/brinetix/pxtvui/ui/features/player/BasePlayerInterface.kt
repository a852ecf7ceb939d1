/*
 * Abstracts a video player so callers can drive it through one contract. It loads a video by id or
 * manual stream URL at a start position, controls playback and seeking, and switches subtitle or
 * audio tracks by index. It also mutes and unmutes, and publishes the available track options
 * through LiveData.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SubtitleOption

interface BasePlayerInterface {
    val subtitleOptionsLiveData: LiveData<List<SubtitleOption>>
    val audioOptionsLiveData: LiveData<List<AudioOption>>

    var playerEventListener: PlayerEventListener?

    fun load(videoId: String, manualStreamUrl: String, startPosition: Int)

    fun play()

    fun pause()

    fun stop()

    fun goToPosition(startPositionInSeconds: Int)

    fun cleanup()

    fun setEventListener(listener: PlayerEventListener?)

    fun resume()

    fun setDRMDeviceIdHeader(deviceId: String)

    val currentSubtitleOption: SubtitleOption?

    val currentAudioOption: AudioOption?

    fun selectSubtitlesTrack(index: Int)

    fun selectAudioTrack(index: Int)

    fun unmute()

    fun mute()
}
