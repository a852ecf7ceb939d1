package com.dornemex.onrewind.feature.player.model

/**
 * Which scene the player view shows: the loading screen, the error screen, the event's placeholder
 * or the player itself.
 */
sealed class InternalPlayerScene {
    data object Loading : InternalPlayerScene()
    data object Error : InternalPlayerScene()
    data object Placeholder : InternalPlayerScene()
    data object Player : InternalPlayerScene()
}
