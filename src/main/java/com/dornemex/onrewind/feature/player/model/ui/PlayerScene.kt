/*
 * Closed set of screen contents: a placeholder, the player with event info, or an error, each
 * wrapping its UI state, plus a Loading singleton with no data.
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift

@Swift
sealed class PlayerScene {
    data class Placeholder(
        val placeholder: PlaceholderUiState,
    ) : PlayerScene()

    data class Player(
        val info: EventUiState,
    ) : PlayerScene()

    data class Error(
        val error: ErrorUiState,
    ) : PlayerScene()

    object Loading : PlayerScene()
}
