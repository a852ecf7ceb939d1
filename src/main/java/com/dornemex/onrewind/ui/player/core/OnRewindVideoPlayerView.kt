/*
 * Puts a playback view and a media controller in one frame, both filling it, and registers the
 * view, the presenter's playback, the playback view itself when it is a DefaultLifecycleObserver,
 * and the controller with the given lifecycle. The source property only passes through to the
 * presenter.
 */
package com.dornemex.onrewind.ui.player.core

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.dornemex.onrewind.ui.player.mediacontroller.controller.OnRewindControllerView

class OnRewindVideoPlayerView<PV, SOURCE_TYPE, PLAYBACK : VideoPlayback<SOURCE_TYPE>>(
    context: Context,
    val mediaControls: OnRewindControllerView,
    val playback: OnRewindPlaybackPresenter<PV, SOURCE_TYPE, PLAYBACK>,
    lifecycle: Lifecycle
) : FrameLayout(context),
    DefaultLifecycleObserver where PV : View, PV : IVideoPlaybackProvider {

    var source: Source<SOURCE_TYPE>?
        get() = playback.source
        set(value) {
            playback.source = value
        }

    init {
        addView(playback.playbackView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // Added second, so it is drawn above the playback view and gets touches first.
        addView(mediaControls, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        lifecycle.addObserver(this)
        lifecycle.addObserver(playback.playbackView.playback)
        if (playback.playbackView is DefaultLifecycleObserver) {
            lifecycle.addObserver(playback.playbackView as LifecycleObserver)
        }
        lifecycle.addObserver(mediaControls)
    }
}
