package com.galvimex.dioptra.exo

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import com.galvimex.dioptra.core.IVideoPlaybackPresenter
import com.google.android.exoplayer2.ui.PlayerView

/**
 * The playback surface of dioptra's ExoPlayer back-end; its presenter drives the player.
 */
open class ExoPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IVideoPlaybackPresenter<Uri, ExoPlayerPresenter> {

    val playerView: PlayerView = PlayerView(context).apply { useController = false }

    /**
     * Created on first use, so a subclass that overrides it builds only its own presenter.
     */
    override val presenter: ExoPlayerPresenter by lazy { ExoPlayerPresenter(this) }

    init {
        addView(playerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
