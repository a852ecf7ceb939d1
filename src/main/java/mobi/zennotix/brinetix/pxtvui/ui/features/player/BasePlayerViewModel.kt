/*
 * Declares the view model contract for player screens. It exposes LiveData streams for view state,
 * volume, timing, track selections and errors. It adds commands for configuring a
 * BasePlayerInterface, loading content, handling exit and cast closing, reacting to user track or
 * mute choices, and checking parental control. Parental unlocking comes from
 * ParentalBlockUnlocker.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

import android.content.Context
import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SubtitleOption
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.parentalcontrol.ParentalBlockUnlocker
import mobi.zennotix.brinetix.pxtvui.utils.livedata.Event
import mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent

abstract class BasePlayerViewModel : BaseViewModel(), ParentalBlockUnlocker {
    abstract val playerViewState: LiveData<Event<PlayerViewState>>
    abstract val requestYouboraUpdate: LiveData<Event<Boolean>>
    abstract val playerVolumeState: LiveData<Event<PlayerVolumeState>>
    abstract val resumePlayerOnResumeState: LiveData<Boolean>
    abstract val videoLengthLiveData: LiveData<Int>
    abstract val elapsedTimeLiveData: LiveData<Int>
    abstract val lastSelectedClosedCaption: LiveData<SubtitleOption>
    abstract val lastSelectedAudioDescription: LiveData<AudioOption>
    /**
     * This is the only member given a value here, so each subclass inherits this instance. Unlike
     * the hide and toast error streams, it carries ErrorType directly rather than wrapped in
     * Event.
     */
    val playerOverlayErrorEvent = SingleLiveEvent<ErrorType>()
    abstract val hidePlayerOverlayErrorEvent: LiveData<Event<ErrorType>>
    abstract val toastErrorEvent: LiveData<Event<ErrorType>>

    abstract fun configurePlayer(castPlayer: BasePlayerInterface)
    abstract fun reconfigurePlayer(castPlayer: BasePlayerInterface)
    abstract fun loadContent(contentId: String)
    abstract fun onPlayerExit()
    abstract fun onCastPlayerClosed()
    abstract fun onUserSelectedClosedCaption(subtitleOption: SubtitleOption)
    abstract fun onUserSelectedAudioDescription(audioOption: AudioOption)
    abstract fun onUserPressedMute(context: Context, currentVolumeState: PlayerVolumeState)

    abstract fun checkParentalControlActive()

    abstract fun isMultiAudioSubtitleFeatureFlagEnabled(): LiveData<Boolean>
}
