/*
 * Connects the OnRewind interactive player to the app by placing a configured OnRewindPlayerView
 * into an activity binding's root. It also translates the app's PlayerViewState and the Branovex
 * controller state into OnRewind PlayerState values. convertToPlayerState fires and clears the
 * wrapper's pending seekCompletedListener, so each call can change wrapper state and the order of
 * calls matters.
 */
package mobi.zennotix.brinetix.pxtvui.extensions.player

import android.content.Context
import androidx.core.view.allViews
import com.branovex.android.player.PlayerController
import com.dornemex.onrewind.domain.models.player.MediaControllerMode
import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.domain.models.player.PlayerState
import com.dornemex.onrewind.domain.models.player.ScreenMode
import com.dornemex.onrewind.ui.OnRewindPlayerView
import com.dornemex.onrewind.ui.PlayerParameters
import com.dornemex.onrewind.ui.player.wrapper.OnRewindPlayerWrapper
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.ActivityOnrewindBinding
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerViewState
import mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer.OnRewindBranoVexPlayerWrapper

fun ActivityOnrewindBinding.inflateOnRewindPlayerView(context: Context, accountKey: String, gameId: String, wrapper: OnRewindPlayerWrapper, exitHandler: OnRewindPlayerView.ExitEnrichModeHandler) {
    val viewId = R.id.onrewind_player_view

    // Remove the player view if it already exists
    if (root.allViews.any { it.id == viewId }) {
        root.removeView(root.findViewById(viewId))
    }

    // Add view to root view
    val parameters = PlayerParameters.Builder()
        .setAccountKey(accountKey)
        .setGameId(gameId)
        .setWrapper(wrapper)
        .build()
    // The view is configured before addView, so it enters the hierarchy already in enriched and
    // fullscreen mode with the exit handler set.
    val onrewindPlayerView = OnRewindPlayerView(context, parameters).apply {
        id = viewId
        requestControllerMode(MediaControllerMode.ENRICHED)
        requestScreenMode(ScreenMode.FULLSCREEN)
        setExitEnrichModeHandler(exitHandler)
    }

    root.addView(onrewindPlayerView)
}

/**
 * Returns null for any PlayerViewState without a branch here, so callers must cope with having no
 * OnRewind state; getString resolves the error message resources.
 */
fun PlayerViewState.convertToPlayerState(wrapper: OnRewindBranoVexPlayerWrapper, getString: (Int) -> String): PlayerState? {
    return when (this) {
        PlayerViewState.THUMBNAIL -> {
            PlayerState.Idle
        }
        PlayerViewState.WARNING_DECODER_ONLY,
        PlayerViewState.WARNING_NOT_PLAYABLE -> {
            PlayerState.Error(getString(R.string.content_marker_non_playable))
        }
        PlayerViewState.LOADING,
        PlayerViewState.LOADING_WITH_THUMBNAIL -> {
            PlayerState.Preparing
        }
        PlayerViewState.PLAYING -> {
            // A pending seek callback fires once when playback is playing and is then cleared, so
            // the next PLAYING does not fire it again.
            wrapper.seekCompletedListener?.let {
                it.onCompleted()
                wrapper.seekCompletedListener = null
            }

            PlayerState.Ready(PlaybackState.PLAYING)
        }
        PlayerViewState.PAUSED -> {
            // A pause that arrives while a seek callback is pending completes the seek and is
            // reported as Stuck instead of Ready(PAUSED); a later PAUSED with no listener gives
            // Ready(PAUSED).
            if (wrapper.seekCompletedListener != null) {
                wrapper.seekCompletedListener?.onCompleted()
                wrapper.seekCompletedListener = null

                PlayerState.Stuck
            } else {
                PlayerState.Ready(PlaybackState.PAUSED)
            }
        }
        PlayerViewState.CASTING -> {
            PlayerState.Error(getString(R.string.error_chromecast_not_supported_title), true)
        }
        PlayerViewState.WARNING_SUBSCRIPTION_REQUIRED -> {
            PlayerState.Error(getString(R.string.error_subscription_missing))
        }
        else -> {
            null
        }
    }
}

fun PlayerController.State.toOnRewindState(previousState: PlayerController.State?): PlayerState {
    return when (this) {
        PlayerController.State.Idle -> PlayerState.Idle
        PlayerController.State.Preparing -> PlayerState.Preparing
        // Buffering is Stuck only when it directly follows Playing: a previous Playing gives
        // Stuck, while a previous Preparing or null gives Buffering.
        PlayerController.State.Buffering -> if (previousState == PlayerController.State.Playing) PlayerState.Stuck else PlayerState.Buffering
        PlayerController.State.Pausing -> PlayerState.Ready(PlaybackState.PAUSED)
        PlayerController.State.Playing -> PlayerState.Ready(PlaybackState.PLAYING)
        PlayerController.State.Finished -> PlayerState.Ended
    }
}
