/*
 * Read side of the player state: each method returns a LiveData to observe rather than a current
 * value, and readers receive updates as the writer posts them. Errors arrive on their own stream,
 * apart from the player state.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast

import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType

interface PlayerStateRetrievable {
    fun getPlayerState(): LiveData<PlayerState>
    fun getCanShowOutput(): LiveData<Boolean>
    fun getCurrentAiringIsLiveAiring(): LiveData<Boolean>
    fun getReplayEnabled(): LiveData<Boolean>
    fun getSeeking(): LiveData<Boolean>
    fun getSeekingPosition(): LiveData<Int>
    fun getVideoIsLive(): LiveData<Boolean>
    fun getVideoLength(): LiveData<Int>
    fun getVideoLivePosition(): LiveData<Int>
    fun getVideoPosition(): LiveData<Int>
    fun getWaitingForStreamToStart(): LiveData<Boolean>
    fun isLivePossible(): LiveData<Boolean>
    fun getErrorEvent(): LiveData<ErrorType>
}
