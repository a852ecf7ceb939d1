/*
 * Holds the observable state of a cast playback session in one shared instance. Writers push
 * values through the settable interface, and readers observe read-only LiveData through the
 * retrievable interfaces. Every setter posts rather than sets, so it may be called from any
 * thread, and the value reaches observers later on the main thread. Position is the one derived
 * stream: the raw position, the live position and the live flag are merged, and getVideoPosition
 * yields whichever position matches the live flag.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.models.CastItem
import mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent

class CastPlayerStateHolder private constructor(): CastPlayerStateHolderRetrievable, CastPlayerStateHolderSettable {

    companion object {
        /**
         * Built on first access, and the lazy delegate's default mode synchronizes that first
         * call, so every caller of getInstance shares this one holder and its state.
         */
        private val INSTANCE: CastPlayerStateHolder by lazy {
            CastPlayerStateHolder()
        }

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    private val mutablePlayerState = MutableLiveData<PlayerState>()
    private val mutableVideoLength = MutableLiveData<Int>()
    private val mutableVideoPosition = MutableLiveData<Int>()
    private val mutableVideoLivePosition = MutableLiveData<Int>()
    private val mutableVideoIsLive = MutableLiveData<Boolean>()
    private val mutableCurrentAiringIsLiveAiring = MutableLiveData<Boolean>()
    private val mutableIsLivePossible = MutableLiveData<Boolean>()
    private val mutableSeeking = MediatorLiveData<Boolean>()
    private val mutableSeekingPosition = MutableLiveData<Int>()
    private val mutableWaitingForStreamToStart = MutableLiveData<Boolean>()
    private val mutableReplayEnabled = MutableLiveData<Boolean>()
    private val mutableCanShowOutput = MutableLiveData<Boolean>()
    private val mutableErrorEvent = SingleLiveEvent<ErrorType>()
    private val mutablePlayingItem = MutableLiveData<CastItem?>()
    /**
     * Assigned in init, after the source fields above are built; creating it before them would
     * hand createMediatorVideoPosition uninitialized sources.
     */
    private val mediatorVideoPosition: LiveData<Int>

    init {
        // Posted, not set, so until the main thread runs the pending task, reading value still
        // returns null; these two streams have no setter in this class and keep these starting
        // values.
        mutableWaitingForStreamToStart.postValue(false)
        mutableCanShowOutput.postValue(true)

        mediatorVideoPosition = createMediatorVideoPosition()
    }

    override fun setPlayerState(state: PlayerState) {
        // postValue keeps only the latest pending value, so two calls in a row before the main
        // thread runs deliver just the second; every setter below behaves the same way.
        mutablePlayerState.postValue(state)
    }

    override fun setVideoLength(length: Int) {
        mutableVideoLength.postValue(length)
    }

    override fun setVideoPosition(position: Int) {
        mutableVideoPosition.postValue(position)
    }

    override fun setVideoLivePosition(position: Int) {
        mutableVideoLivePosition.postValue(position)
    }

    override fun setVideoIsLive(isLive: Boolean) {
        mutableVideoIsLive.postValue(isLive)
    }

    override fun setCurrentAiringIsLiveAiring(isLiveAiring: Boolean) {
        mutableCurrentAiringIsLiveAiring.postValue(isLiveAiring)
    }

    override fun setIsLivePossible(possible: Boolean) {
        mutableIsLivePossible.postValue(possible)
    }

    override fun setSeeking(seeking: Boolean) {
        mutableSeeking.postValue(seeking)
    }

    override fun setSeekingPosition(position: Int) {
        mutableSeekingPosition.postValue(position)
    }

    override fun setReplayEnabled(enabled: Boolean) {
        mutableReplayEnabled.postValue(enabled)
    }

    override fun onErrorReceived(errorType: ErrorType) {
        mutableErrorEvent.postValue(errorType)
    }

    override fun onFatalErrorReceived(errorType: ErrorType) {
        // One call feeds both the error stream and the player state, with the error posted before
        // the state turns to ERROR.
        onErrorReceived(errorType)
        mutablePlayerState.postValue(PlayerState.ERROR)
    }

    override fun setPlayingItem(item: CastItem?) {
        mutablePlayingItem.postValue(item)
    }

    // region Private

    private fun createMediatorVideoPosition(): LiveData<Int> {
        // Mediate the state of 3 sources to 1
        val mediator = MediatorLiveData<VideoPositionInfo>()
        // Stands in for fields that no source has delivered yet: if only a live position of 100
        // arrives, isLive is taken as false and the derived position is 0.
        val defaultValue = VideoPositionInfo(isLive = false, videoPosition = 0, videoLivePosition = 0)

        // Each callback copies the last combined value and replaces only its own field, so the
        // inputs may arrive in any order; the callbacks run only while the derived stream has an
        // active observer.
        mediator.addSource(mutableVideoIsLive) { isLive ->
            val mediatorValue = mediator.value ?: defaultValue
            mediator.value = VideoPositionInfo(isLive = isLive, videoPosition = mediatorValue.videoPosition, videoLivePosition = mediatorValue.videoLivePosition)
        }

        mediator.addSource(mutableVideoPosition) { position ->
            val mediatorValue = mediator.value ?: defaultValue
            mediator.value = VideoPositionInfo(isLive = mediatorValue.isLive, videoPosition = position, videoLivePosition = mediatorValue.videoLivePosition)
        }

        mediator.addSource(mutableVideoLivePosition) { position ->
            val mediatorValue = mediator.value ?: defaultValue
            mediator.value = VideoPositionInfo(isLive = mediatorValue.isLive, videoPosition = mediatorValue.videoPosition, videoLivePosition = position)
        }

        // Transform mediator to only return relevant info
        return mediator.map {
            // Example: position 42, live position 100 and isLive false give 42; a later
            // setVideoIsLive(true) re-emits 100 with no new position.
            if (it.isLive) it.videoLivePosition else it.videoPosition
        }

    }

    // endregion

    // region inner classes

    private data class VideoPositionInfo(val isLive: Boolean, val videoPosition: Int, val videoLivePosition: Int)

    // endregion

    // region Overrides

    override fun getCanShowOutput(): LiveData<Boolean> = mutableCanShowOutput
    /**
     * Each getter returns its backing stream typed as LiveData, so readers can observe it but not
     * write to it.
     */
    override fun getCurrentAiringIsLiveAiring(): LiveData<Boolean> = mutableCurrentAiringIsLiveAiring
    override fun getErrorEvent(): LiveData<ErrorType> = mutableErrorEvent
    override fun getPlayerState(): LiveData<PlayerState> = mutablePlayerState
    override fun getPlayingItem(): LiveData<CastItem?> = mutablePlayingItem
    override fun getReplayEnabled(): LiveData<Boolean> = mutableReplayEnabled
    override fun getSeeking(): LiveData<Boolean> = mutableSeeking
    override fun getSeekingPosition(): LiveData<Int> = mutableSeekingPosition
    override fun getVideoIsLive(): LiveData<Boolean> = mutableVideoIsLive
    override fun getVideoLength(): LiveData<Int> = mutableVideoLength
    override fun getVideoLivePosition(): LiveData<Int> = mutableVideoLivePosition
    /**
     * Returns the derived stream, not the raw position field, which has no getter of its own.
     */
    override fun getVideoPosition(): LiveData<Int> = mediatorVideoPosition
    override fun getWaitingForStreamToStart(): LiveData<Boolean> = mutableWaitingForStreamToStart
    override fun isLivePossible(): LiveData<Boolean> = mutableIsLivePossible

    // endregion
}
