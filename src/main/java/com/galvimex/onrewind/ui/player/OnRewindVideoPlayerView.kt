/*
 * Sets the player's fullscreen mode from the screen orientation: fullscreen in any non-portrait
 * configuration, windowed in portrait. It is applied once at construction from the current
 * resources, and again on each configuration change after the base handler has run. The generic
 * bound requires the playback view PV to also be an IVideoPlaybackPresenter for the same source
 * and playback types.
 */
package com.galvimex.onrewind.ui.player

import android.content.Context
import android.content.res.Configuration
import android.view.View

import com.galvimex.dioptra.core.IVideoPlaybackPresenter
import com.galvimex.dioptra.core.VideoPlayback
import com.galvimex.dioptra.core.VideoPlayerView
import com.galvimex.onrewind.mediacontroller.controller.OnRewindControllerPresenter
import com.galvimex.onrewind.mediacontroller.controller.OnRewindControllerView
import com.galvimex.onrewind.ui.util.isPortrait

open class OnRewindVideoPlayerView<PV : View, SOURCE_TYPE, PLAYBACK : VideoPlayback<SOURCE_TYPE>>(
        context: Context,
        controller: OnRewindControllerView,
        playback: PV,
        presenter: OnRewindVideoPlayerPresenter<SOURCE_TYPE, PLAYBACK>
) : VideoPlayerView<OnRewindControllerView, PV, OnRewindControllerPresenter, SOURCE_TYPE, PLAYBACK, OnRewindVideoPlayerPresenter<SOURCE_TYPE, PLAYBACK>>
(context, controller, playback, presenter) where PV : IVideoPlaybackPresenter<SOURCE_TYPE, PLAYBACK> {
    init {
        setFullscreen(!resources.configuration.isPortrait())
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setFullscreen(!newConfig.isPortrait())
    }
}
