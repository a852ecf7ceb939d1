/*
 * Shows a local ExoPlayer view with an inflated cast overlay stacked above it, and exposes one
 * playback object that combines the local player's playback with a remote cast playback. The
 * constructor builds the whole view tree and playback pair. Afterwards the only change comes
 * through update, which shows or hides the overlay and fills its title and image from a remote
 * placeholder state.
 */
package com.dornemex.onrewind.chromecast

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.lifecycle.DefaultLifecycleObserver
import com.dornemex.onrewind.R
import com.dornemex.onrewind.feature.player.model.ui.RemotePlaybackPlaceholderUiState
import com.dornemex.onrewind.ui.bindings.ImageBindings
import com.dornemex.onrewind.ui.player.core.IVideoPlaybackProvider
import com.dornemex.onrewind.ui.player.core.RemotePlaceholderCollector
import com.dornemex.onrewind.ui.player.exo.ExoPlayerView
import com.dornemex.resources.entity.extensions.setLabelKMM
import kotlinx.coroutines.CoroutineScope

class CastCompositePlayerView @JvmOverloads constructor(
    context: Context,
    scope: CoroutineScope,
    localPlayback: ExoPlayerView = ExoPlayerView(context, scope),
) : FrameLayout(context), IVideoPlaybackProvider, DefaultLifecycleObserver, RemotePlaceholderCollector {

    /**
     * Built once in init from the local player's playback, a new CastVideoPlayback and the
     * caller's scope, so both targets share that scope.
     */
    override val playback: CastCompositeVideoPlayback

    private val castOverlay: View
    private val title: TextView
    private val image: ImageView
    init {
        // The local player is added first so that the overlay inflated next sits above it in
        // drawing order.
        addView(localPlayback, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val castVideoPlayback = CastVideoPlayback()
        playback = CastCompositeVideoPlayback(localPlayback.playback, castVideoPlayback, scope)

        // Inflating with this as root attaches the overlay as a child, which is why findViewById
        // on this view resolves castOverlay right after.
        LayoutInflater.from(context)
            .inflate(R.layout.onrewind_cast_player_view_overlay, this)

        castOverlay = findViewById(R.id.castOverlay)
        title = castOverlay.findViewById(R.id.castOverlayTitle)
        image = castOverlay.findViewById(R.id.castOverlayImage)
    }

    override fun update(state: RemotePlaybackPlaceholderUiState?) {
        // A null state means no remote placeholder is wanted, so the overlay is hidden and the
        // title and image are cleared through the null-safe calls below.
        castOverlay.visibility = if (state == null) GONE else VISIBLE
        title.setLabelKMM(state?.text)
        val url = state?.imageUrl
        // The image view is hidden when there is no URL, but the loader is still called with the
        // null URL.
        image.isGone = url == null
        ImageBindings.loadCenterCropped(image, url)
    }
}
