/*
 * Adapts a PlayerController to BasePlayerInterface. load builds a PlayerConfig from the URL,
 * license server, user id, stored DRM device id and start point, then opens it. Playback, seeking
 * and volume calls are passed to the controller inside coroutines launched on the main dispatcher.
 * setEventListener registers a single BranoVexPlayerListener whose track callback rebuilds the
 * audio and subtitle options and posts them to the two LiveData fields. Options are made by
 * matching each track's language and accessibility descriptor against the AudioLanguage and
 * SubtitleLanguage enums, and tracks with no match are left out.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.branovex

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.branovex.analytics.AnalyticsMetaData
import com.branovex.android.player.PlayerConfig
import com.branovex.android.player.PlayerController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import mobi.zennotix.brinetix.pxtvui.enums.AudioLanguage
import mobi.zennotix.brinetix.pxtvui.enums.SubtitleLanguage
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.extensions.player.containsAccessibilityDescriptor
import mobi.zennotix.brinetix.pxtvui.extensions.player.brinetixDrm
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SubtitleOption
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEventListener
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState

class BranoVexPlayerAdapter(
    private val userId: String,
    private val initialVolumeState: PlayerVolumeState,
    val playerController: PlayerController,
    private val analyticsMetaData: AnalyticsMetaData
): BasePlayerInterface {

    companion object

    /**
     * Set by setDRMDeviceIdHeader and read only when load builds the DRM config, so it must be set
     * before load to take effect; it is null until then.
     */
    private var deviceId: String? = null
    /**
     * The one listener this adapter registers on the controller. It is kept so it can be reused
     * when the event listener changes, and removed in cleanup or when a null listener is set.
     */
    private var playerListener: BranoVexPlayerListener? = null

    override var playerEventListener: PlayerEventListener? = null
    override val audioOptionsLiveData = MutableLiveData<List<AudioOption>>()
    override val subtitleOptionsLiveData = MutableLiveData<List<SubtitleOption>>()
    /**
     * Recomputed from the controller's selected track on every read. It is null when no track is
     * selected or when the track's language matches no enum entry.
     */
    override val currentAudioOption: AudioOption?
        get() = determineCurrentAudioOption()
    override val currentSubtitleOption: SubtitleOption?
        get() = determineCurrentLanguageOption()

    override fun load(
        url: String,
        licenseServer: String,
        currentStartPointInSeconds: Int
    ) {
        try {
            // Runs on the caller's thread, unlike the other controls. The start point is
            // multiplied by 1000 before it is passed to positionUs, so 90 seconds becomes 90000.
            PlayerConfig.Builder(url)
                .userID(userId)
                .brinetixDrm(licenseServer, deviceId)
                .forceInStreamDrmInitData(true)
                .contentType(0)
                .positionUs(currentStartPointInSeconds.toLong() * 1000)
                .analyticsMetaData(analyticsMetaData)
                .get().also { playerConfig ->
                    playerController.open(playerConfig)
                }
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from building or opening the config is logged and
            // swallowed, so nothing is opened and the caller sees no error.
            Log.e("BranoVexPlayerAdapter", "Illegal argument during load: ", e)
        }
    }

    override fun play() {
        // Each control launches a new coroutine on the main dispatcher, so the call returns before
        // the controller acts.
        CoroutineScope(Dispatchers.Main).launch {
            // Only play applies the initial volume state; resume keeps whatever volume mute or
            // unmute last set.
            playerController.setVolume(if (initialVolumeState == PlayerVolumeState.MUTED) 0f else 1f)
            playerController.play()
        }
    }

    override fun resume() {
        CoroutineScope(Dispatchers.Main).launch {
            playerController.play()
        }
    }

    override fun pause() {
        CoroutineScope(Dispatchers.Main).launch {
            playerController.pause()
        }
    }

    override fun stop() {
        CoroutineScope(Dispatchers.Main).launch {
            playerController.release()
        }
    }

    override fun cleanup() {
        CoroutineScope(Dispatchers.Main).launch {
            // The listener is detached before destroy so it receives no further callbacks from the
            // controller.
            playerListener.notNull {
                playerController.removePlayerListener(it)
                playerListener = null
            }
            playerController.destroy()
        }
    }

    override fun goToPosition(timestamp: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            // Uses the same scaling as load: seconds times 1000, so 30 becomes 30000.
            playerController.setPosition(timestamp.toLong() * 1000)
        }
    }

    override fun mute() {
        CoroutineScope(Dispatchers.Main).launch {
            playerController.setVolume(0f)
        }
    }

    override fun unmute() {
        CoroutineScope(Dispatchers.Main).launch {
            playerController.setVolume(1f)
        }
    }

    override fun setEventListener(listener: PlayerEventListener?) {
        playerEventListener = listener
        if (listener != null) {
            // If an adapter listener already exists, only its target is swapped, so the controller
            // never holds more than one listener from this adapter.
            playerListener?.apply { playerEventListener = listener } ?: run {
                playerListener = BranoVexPlayerListener(
                    playerEventListener = listener,
                    getPlayerConfig = { playerController.playerConfig },
                    onTracksAvailable = {
                        audioOptionsLiveData.postValue(convertAudioTracks())
                        subtitleOptionsLiveData.postValue(convertSubtitleTracks())
                    },
                    openPlayerConfig = {
                        playerController.open(it)
                    }
                ).also {
                    playerController.addPlayerListener(it)
                }
            }
        } else {
            playerListener.notNull {
                playerController.removePlayerListener(it)
                playerListener = null
            }
        }
    }

    override fun selectAudioTrack(index: Int) {
        // Matches on the track's trackIndex, not its position in the list. If no track has that
        // index, null is assigned.
        val audioTrack = playerController.audioTracks.firstOrNull { it.trackIndex == index }
        playerController.audioTrack = audioTrack
    }

    override fun selectSubtitlesTrack(index: Int) {
        val subTrack = playerController.subtitleTracks.firstOrNull { it.trackIndex == index }
        playerController.subtitleTrack = subTrack
    }

    private fun convertAudioTracks(): List<AudioOption> {
        // Read once before the loop; each track's selected flag comes from comparing its id with
        // this option's id.
        val currentAudioOption = determineCurrentAudioOption()

        return playerController.audioTracks
            .map { audioTrack ->
                val isAccessibility = audioTrack.descriptors?.containsAccessibilityDescriptor("1") == true

                // Tracks whose language and accessibility flag match no AudioLanguage give null
                // and are dropped by mapNotNull.
                findAudioLanguage(audioTrack.language ?: "", isAccessibility)?.let {
                    AudioOption(
                        audioTrack.id ?: "",
                        it,
                        audioTrack.id == (currentAudioOption?.id ?: false),
                        audioTrack.trackIndex
                    )
                }
            }
            .mapNotNull { it }
    }

    private fun convertSubtitleTracks(): List<SubtitleOption> {
        val subtitleOption = playerController.subtitleTracks

        return subtitleOption.mapNotNull {
            // Recomputed for every track, unlike the audio conversion, which reads the current
            // option once.
            val currentSubtitleTrack = determineCurrentLanguageOption()
            val isAccessibility = it.descriptors?.containsAccessibilityDescriptor("2") == true

            findSubtitleLanguage(it.language ?: "", isAccessibility)?.let { language ->
                SubtitleOption(
                    it.id ?: "",
                    language,
                    it.id == (currentSubtitleTrack?.id ?: false),
                    it.trackIndex
                )
            }
        }
    }

    private fun determineCurrentAudioOption(): AudioOption? {
        return playerController.audioTrack?.let { currentAudioTrack ->
            val isAccessibility = currentAudioTrack.descriptors?.containsAccessibilityDescriptor("1") == true

            // Returns null when the selected track's language has no matching enum entry, even
            // though a track is selected.
            findAudioLanguage(currentAudioTrack.language ?: "", isAccessibility)?.let { language ->
                AudioOption(
                    currentAudioTrack.id ?: "",
                    language,
                    true,
                    currentAudioTrack.trackIndex
                )
            }
        }
    }

    private fun determineCurrentLanguageOption(): SubtitleOption? {
        return playerController.subtitleTrack?.let { currentSubtitleTrack ->
            val isAccessibility = currentSubtitleTrack.descriptors?.containsAccessibilityDescriptor("2") == true

            findSubtitleLanguage(currentSubtitleTrack.language ?: "", isAccessibility)?.let { language ->
                SubtitleOption(
                    currentSubtitleTrack.id ?: "",
                    language,
                    true,
                    currentSubtitleTrack.trackIndex
                )
            }
        }
    }

    private fun findAudioLanguage(languageCode: String, isAccessibility: Boolean): AudioLanguage? {
        // Returns the first constant in declaration order whose languageCode contains the given
        // code and whose isAD equals the flag. A track with the accessibility descriptor therefore
        // only maps to an entry with isAD set, and one without it only to an entry with isAD
        // unset.
        AudioLanguage.values().forEach {
            if (it.languageCode.contains(languageCode) && it.isAD == isAccessibility) {
                return it
            }
        }

        return null
    }

    private fun findSubtitleLanguage(languageCode: String, isAccessibility: Boolean): SubtitleLanguage? {
        // Same search as findAudioLanguage, but the accessibility flag is compared with isCC, so
        // captioned and plain subtitle tracks map to separate entries.
        SubtitleLanguage.values().forEach {
            if (it.languageCode.contains(languageCode) && it.isCC == isAccessibility) {
                return it
            }
        }

        return null
    }

    override fun setDRMDeviceIdHeader(deviceId: String) {
        this.deviceId = deviceId
    }
}
