/*
 * Write side of the cast player state: whatever drives the cast session calls these to publish
 * length, positions, live flags, seeking, replay and errors. Each call updates the matching
 * observable stream, and a fatal error also switches the player state.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast

import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.models.CastItem

interface CastPlayerStateHolderSettable {
    fun setPlayerState(state: PlayerState)
    fun setVideoLength(length: Int)
    fun setVideoPosition(position: Int)
    fun setVideoLivePosition(position: Int)
    fun setVideoIsLive(isLive: Boolean)
    fun setCurrentAiringIsLiveAiring(isLiveAiring: Boolean)
    fun setIsLivePossible(possible: Boolean)
    fun setSeeking(seeking: Boolean)
    fun setSeekingPosition(position: Int)
    fun setReplayEnabled(enabled: Boolean)
    fun onErrorReceived(errorType: ErrorType)
    fun onFatalErrorReceived(errorType: ErrorType)
    fun setPlayingItem(item: CastItem?)
}
