/*
 * Satisfies BasePlayerInterface for casting with a player that does nothing locally. Every
 * playback, track and DRM command is empty, and only the event listener is stored. The audio and
 * subtitle option LiveData start with no value and are never posted to here.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.cast.adapter

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SubtitleOption
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEventListener

class CastPlayerControlsAdapter : BasePlayerInterface, LifecycleObserver {
    override var playerEventListener: PlayerEventListener? = null
    override val audioOptionsLiveData: MutableLiveData<List<AudioOption>> = MutableLiveData<List<AudioOption>>()
    override val subtitleOptionsLiveData: MutableLiveData<List<SubtitleOption>> = MutableLiveData<List<SubtitleOption>>()
    /**
     * Typed Nothing?, so these can only ever be null, and no current audio or subtitle option is
     * exposed through this adapter.
     */
    override val currentAudioOption: Nothing? = null
    override val currentSubtitleOption: Nothing? = null

    /**
     * The listener is only stored; this class never invokes it itself.
     */
    override fun setEventListener(eventListener: PlayerEventListener?) {
        playerEventListener = eventListener
    }

    override fun setDRMDeviceIdHeader(deviceId: String) {
        // no op
    }

    override fun load(url: String, licenseServer: String, mediaType: Int) {
        // no op
    }

    override fun unmute() {
        // no op
    }

    override fun mute() {
        // no op
    }

    override fun play() {
        // no op
    }

    override fun pause() {
        // no op
    }

    override fun resume() {
        // no op
    }

    override fun stop() {
        // no op
    }

    override fun goToPosition(seconds: Int) {
        // no op
    }

    override fun selectAudioTrack(id: Int) {
        // no op
    }

    override fun selectSubtitlesTrack(id: Int) {
        // no op
    }

    /**
     * Like the other commands, cleanup releases nothing, and the stored listener stays set after
     * it.
     */
    override fun cleanup() {
        // no op
    }
}
