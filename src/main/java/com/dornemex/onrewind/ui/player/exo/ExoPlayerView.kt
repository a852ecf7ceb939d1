/*
 * Hosts an ExoPlayer PlayerView, without its built-in controller, filling this frame. The frame
 * creates its playback with itself, so the playback can attach or detach its player through
 * setPlayer.
 */
package com.dornemex.onrewind.ui.player.exo

import android.content.Context
import android.net.Uri
import android.widget.FrameLayout
import com.dornemex.onrewind.ui.player.core.IVideoPlaybackProvider
import com.dornemex.onrewind.ui.player.core.VideoPlayback
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import kotlinx.coroutines.CoroutineScope

/**
 * The surface of the SDK's own ExoPlayer playback; [ExoPlayerPlayback] sets its player here.
 */
class ExoPlayerView(context: Context, scope: CoroutineScope) : FrameLayout(context), IVideoPlaybackProvider {

    private val playerView = PlayerView(context).apply { useController = false }

    override val playback: VideoPlayback<Uri> = ExoPlayerPlayback(this, scope)

    init {
        addView(playerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Null detaches the current player from the surface.
     */
    fun setPlayer(player: Player?) {
        playerView.player = player
    }
}
