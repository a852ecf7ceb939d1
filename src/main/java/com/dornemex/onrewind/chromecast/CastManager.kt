/*
 * Attaches a cast route button to a player controller and builds a cast-capable player around it.
 * wrapPlayer first adds the button, then creates a CastCompositePlayerView, a presenter typed to
 * that view with Uri sources, and finally the OnRewindVideoPlayerView that ties the controller,
 * presenter and lifecycle together.
 */
package com.dornemex.onrewind.chromecast

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.google.android.gms.cast.framework.CastButtonFactory
import com.dornemex.onrewind.R
import com.dornemex.onrewind.feature.player.model.ui.PlaybackUiState
import com.dornemex.onrewind.ui.player.core.OnRewindPlaybackPresenter
import com.dornemex.onrewind.ui.player.core.OnRewindVideoPlayerView
import com.dornemex.onrewind.ui.player.mediacontroller.controller.OnRewindControllerView
import kotlinx.coroutines.CoroutineScope

class CastManager(
    private val context: Context,
) {
    /**
     * Each call adds another cast button to the given controller, so a controller should be
     * wrapped only once.
     */
    fun wrapPlayer(
        controller: OnRewindControllerView,
        scope: CoroutineScope,
        playbackUiState: PlaybackUiState,
        lifecycle: Lifecycle,
    ): OnRewindVideoPlayerView<*, *, *> {
        addCastButton(controller)
        val view = CastCompositePlayerView(context, scope)
        val presenter = OnRewindPlaybackPresenter<CastCompositePlayerView, Uri, CastCompositeVideoPlayback>(view, playbackUiState, scope)
        return OnRewindVideoPlayerView(context, controller, presenter, lifecycle)
    }

    private fun addCastButton(view: OnRewindControllerView) {
        // The button is square, and both sides use the controller's custom action size dimension.
        val size = context.resources
            .getDimensionPixelSize(R.dimen.onrewind_controller_custom_action_size)

        val castButton = OnRewindMediaRouteButton(context).apply {
            layoutParams = ViewGroup.LayoutParams(size, size)
        }
        // The Cast framework connects the button to route discovery and selection before it is
        // placed on the controller.
        CastButtonFactory.setUpMediaRouteButton(context, castButton)
        view.addCustomActionView(castButton)
    }
}
