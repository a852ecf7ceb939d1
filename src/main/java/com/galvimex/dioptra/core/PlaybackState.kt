/*
 * Whether playback runs or is paused. ExoPlayerPresenter maps it to playWhenReady.
 */
package com.galvimex.dioptra.core

enum class PlaybackState { PLAYING, PAUSED }
