/*
 * Adapts the BranoVex player callbacks to the app's PlayerEventListener: state changes and
 * playback position are converted and forwarded, and each player model change triggers
 * onTracksAvailable. Errors pass through filters: warnings are logged and dropped, some types are
 * reported at once, and the rest either reopen the player with a config saved by
 * onFatalErrorOccurred or are reported. lastError and playerConfig carry state between callbacks,
 * so a second error with the same cause message is reported instead of retried.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.branovex

import android.media.MediaCodec
import android.util.Log
import com.branovex.android.player.AbstractPlayerListener
import com.branovex.android.player.PlayerConfig
import com.branovex.android.player.PlayerController
import com.branovex.android.player.exceptions.BranovexPlayerException
import mobi.zennotix.brinetix.pxtvui.extensions.player.toPlayerError
import mobi.zennotix.brinetix.pxtvui.extensions.player.toPlayerEvent
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEventListener

/**
 * getPlayerConfig is read only on a fatal error, openPlayerConfig is called only from onError to
 * reopen with that saved config, and onTracksAvailable runs on each player model change.
 */
open class BranoVexPlayerListener(
    open var playerEventListener: PlayerEventListener? = null,
    private val getPlayerConfig: () -> PlayerConfig,
    private val onTracksAvailable: () -> Unit,
    private val openPlayerConfig: (newConfig: PlayerConfig) -> Unit
) : AbstractPlayerListener() {

    /**
     * Set at the end of onError after a retry or report, and cleared when a repeat stops retrying;
     * two cause messages that are both null also count as a repeat.
     */
    var lastError: BranovexPlayerException? = null
    /**
     * Non-null only between onFatalErrorOccurred and the next onError that gets past the filters,
     * which consumes it.
     */
    var playerConfig: PlayerConfig? = null

    override fun onError(error: BranovexPlayerException) {
        super.onError(error)
        val playerError = error.toPlayerError()

        if (lastError != null && lastError?.causeMessage == error.causeMessage) {
            Log.w(TAG, "Same error occurred twice. Don't retry.")
            playerEventListener?.onPlayerError(playerError)
            lastError = null
            return
        }

        // Type 18 with a CryptoException code of 1 is reported straight away, skipping any retry
        // and leaving lastError unchanged.
        if (isDrmKeyExpired(error.type) && error.cause?.let { it as? MediaCodec.CryptoException }?.errorCode == 1) {
            playerEventListener?.onPlayerError(playerError)
            return
        }

        if (isHDCPError(error.type)) {
            playerEventListener?.onPlayerError(playerError)
            return
        }

        // Detecting, logging and maybe otherwise handling of error conditions
        if (error.severity == 2) {
            // Severity 2 is only logged here; it then goes on to the retry-or-report step below.
            Log.e(TAG, "Severe error occurred. Please handle", error)
        } else if (error.severity == 1 && error.type == 9 && error.message?.contains("type: Other") == true) {
            Log.w(
                TAG,
                "No renderer found. Assuming this is the renderer requirement for thumbnails. Ignoring.",
                error
            )
            return
        } else if (error.severity == 1) {
            Log.w(
                TAG,
                "Warning of type ${error.type} occurred: ${error.message}. Ignoring.",
                error
            )
            return
        }

        // Clearing the field before reopening limits this to one reopen per saved config. For
        // example, fatal X then onError X reopens and sets lastError to X, and a second onError X
        // is reported by the repeat check.
        playerConfig?.let {
            this@BranoVexPlayerListener.playerConfig = null
            openPlayerConfig(it)
        } ?: run {
            playerEventListener?.onPlayerError(playerError)
        }

        lastError = error
    }

    override fun onFatalErrorOccurred(error: BranovexPlayerException) {
        super.onFatalErrorOccurred(error)

        Log.e(TAG, "OnFatalErrorOccurred: " + error.causeMessage, error)
        // Keep the current config so the next error can reopen the player with it
        playerConfig = getPlayerConfig()
    }

    override fun onStateChanged(state: PlayerController.State) {
        super.onStateChanged(state)
        Log.d(TAG, "New state: " + state.name)
        playerEventListener?.onPlayerEvent(state.toPlayerEvent())
    }

    override fun onPlaybackPositionChanged(positionMs: Long) {
        super.onPlaybackPositionChanged(positionMs)
        // The position is passed on in milliseconds, narrowed to Int.
        playerEventListener?.onTime(positionMs.toInt())
    }

    override fun onPlayerModelChanged() {
        super.onPlayerModelChanged()
        Log.d(
            TAG,
            "The player model has been changed and the PlayerController can now be " + "queried for available and selected video tracks and qualities, " + "audio tracks and subtitle tracks and the duration."
        )

        onTracksAvailable()
    }

    private fun isDrmKeyExpired(type: Int) = type == 18
    private fun isHDCPError(type: Int) = type == 35 || type == 6 || type == 4

    companion object {
        private const val TAG = "BranoVexPlayer"
    }
}
