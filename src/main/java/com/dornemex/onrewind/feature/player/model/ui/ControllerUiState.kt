/*
 * Holds the player controller's display state as an immutable data class. Every visibility method
 * sends a VisibilityEvent through the one private callback given at construction, so callers
 * change visibility by sending events rather than by editing this state.
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift
import com.dornemex.onrewind.domain.models.player.MediaControllerMode
import com.dornemex.onrewind.domain.models.player.VisibilityEvent
import com.dornemex.onrewind.kmm.ui.IconButtonKMM
import com.dornemex.resources.entity.ui.DrawableKMM

/**
 * Because this is a data class, equals and copy include the callback, so two states with identical
 * fields but different callback instances compare unequal.
 */
@Swift
data class ControllerUiState(
    val mode: MediaControllerMode,
    val isLive: Boolean,
    val background: DrawableKMM,
    val playPauseUiState: PlayPauseUiState,
    val isProgressVisible: Boolean,
    val settings: IconButtonKMM?,
    val tutorial: IconButtonKMM?,
    val stats: IconButtonKMM?,
    val matchcast: IconButtonKMM?,
    val hasChromeCast: Boolean,
    val fullscreen: IconButtonKMM?,
    val backButton: IconButtonKMM?,
    val filter: FilterButtonUi?,
    val period: PeriodButtonUi?,
    val errorUi: ErrorUiState?,
    val seekbarState: SeekbarUiState,
    val timeWheelState: TimeWheelUiState,
    private val _sendVisibilityEvent: (VisibilityEvent) -> Unit,
) {

    fun keepVisibility() {
        _sendVisibilityEvent(VisibilityEvent.Keep)
    }

    fun toggleSoftVisibility() {
        _sendVisibilityEvent(VisibilityEvent.SoftToggle)
    }

    /**
     * Sends Soft with the given flag, while the two methods below send Force instead.
     */
    fun showControls(visible: Boolean) {
        _sendVisibilityEvent(VisibilityEvent.Soft(visible))
    }

    fun forceShowControls() {
        _sendVisibilityEvent(VisibilityEvent.Force(true))
    }

    fun forceHideControls() {
        _sendVisibilityEvent(VisibilityEvent.Force(false))
    }

    fun cancelForceVisibility() {
        _sendVisibilityEvent(VisibilityEvent.AcceptSoft)
    }

}
