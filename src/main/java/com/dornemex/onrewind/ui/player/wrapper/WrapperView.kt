/*
 * Hosts an OnRewindPlayerWrapper's player view inside a FrameLayout and exposes a WrapperPresenter
 * over the same wrapper as its playback.
 */
package com.dornemex.onrewind.ui.player.wrapper

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dornemex.onrewind.ui.player.core.IVideoPlaybackProvider
import kotlinx.coroutines.CoroutineScope

class WrapperView(context: Context, playerWrapper: OnRewindPlayerWrapper, scope: CoroutineScope) : FrameLayout(context),
    IVideoPlaybackProvider {

    override val playback = WrapperPresenter<OnRewindPlayerWrapper>(playerWrapper, scope)

    init {
        playerWrapper.playerView.let {
            // Existing layout params are kept; only a view that has none is set to fill this
            // frame.
            if (it.layoutParams == null) it.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(it)
        }
    }
}
