package com.galvimex.onrewind.ui.player.exo

import com.galvimex.dioptra.core.DefaultSchedulerProvider
import com.galvimex.dioptra.core.SchedulerProvider
import com.galvimex.dioptra.exo.ExoPlayerPresenter
import com.galvimex.dioptra.exo.ExoPlayerView

/**
 * Bridge class between view and ExoPlayer
 */
class OnRewindExoPlayerPresenter(
    playerView: ExoPlayerView,
    schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : ExoPlayerPresenter(playerView, schedulerProvider)
