/*
 * Declares the callbacks through which NexPlayer listener events reach the interactive player:
 * errors, player events, playback time, a player state and an elapsed time.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer

import com.galvimex.dioptra.core.PlayerState
import com.lanlaza.nexplayerengine.NexPlayer
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEvent

interface InteractivePlayerNexEventListener {
    fun onNexplayerError(errorCode: NexPlayer.NexErrorCode?)
    fun onPlayerEvent(playerEvent: PlayerEvent)
    fun onNexPlayerTime(time: Int)
    fun setInteractivePlayerState(playerState: PlayerState)
    fun setInteractivePlayerElapsedTime(time: Int)

}
