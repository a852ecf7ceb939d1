/*
 * Adapts an interactive-player wrapper to BasePlayerInterface by forwarding load, play, pause,
 * resume, stop, seek and cleanup calls to it. It also passes the host lifecycle's pause and resume
 * events to the stored event listener. setEventListener gives the listener to the wrapper and
 * keeps a copy here, so lifecycle events go to the same listener the wrapper reports to.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.nexplayer.onrewind

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerInterface
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEventListener
import mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer.InteractivePlayerNexPlayerWrapperImpl

class InteractiveBasePlayerImpl(val onRewindNexPlayerWrapper: InteractivePlayerNexPlayerWrapperImpl) :
    BasePlayerInterface, LifecycleObserver {

    private var playerEventListener: PlayerEventListener? = null

    fun load(url: String) {
        onRewindNexPlayerWrapper.loadUrl(url)
    }

    fun setEventListener(listener: PlayerEventListener?) {
        onRewindNexPlayerWrapper.setPlayerEventListener(listener)
        // The local copy lets the lifecycle callbacks below reach the listener; calling
        // setPlayerEventListener alone would not register it with the wrapper.
        setPlayerEventListener(listener)
    }

    fun play(position: Int) { onRewindNexPlayerWrapper.play(position) }

    fun pause() {
        onRewindNexPlayerWrapper.pause()
    }

    fun resume() {
        onRewindNexPlayerWrapper.resume()
    }

    fun stop() {
        onRewindNexPlayerWrapper.stop()
    }

    fun mute() {

    }

    fun unmute() {

    }

    fun cleanup() {
        onRewindNexPlayerWrapper.cleanup()
    }

    fun goToPosition(position: Int) {
        onRewindNexPlayerWrapper.scrub(position)
    }

    fun setPlayerEventListener(playerEventListener: PlayerEventListener?) {
        this.playerEventListener = playerEventListener
    }

    override fun getPlayerEventListener(): PlayerEventListener? {
        return playerEventListener
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifecyclePausedEvent() {
        // This runs only after the instance is added as an observer of a Lifecycle; with no
        // listener set, it does nothing.
        playerEventListener?.appHasPaused()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifecycleResumedEvent() {
        playerEventListener?.appHasResumed()
    }
}
