package com.dornemex.onrewind.feature.player.model

import com.dornemex.onrewind.domain.models.player.MediaControllerMode
import com.dornemex.onrewind.domain.models.player.PlayerState
import com.dornemex.onrewind.domain.models.player.ScreenMode

/**
 * The video player as the feature last saw it: its playback state, the controller and screen
 * modes the host asked for, and the current stream's offset in milliseconds.
 */
data class VideoPlayerState(
    val playerState: PlayerState = PlayerState.Idle,
    val controllerMode: MediaControllerMode = MediaControllerMode.ENRICHED,
    val screenMode: ScreenMode = ScreenMode.NORMAL,
    val offset: Long = 0L,
)
