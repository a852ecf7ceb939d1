/*
 * Holds the current scene and picture-in-picture state for the player screen, plus callbacks for
 * lifecycle, stats, controller mode, screen mode, back navigation and player restore. Every method
 * forwards to its private function value with no logic of its own, and onAppear and onDisappear
 * fulfil the LifecycleUiState contract.
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift
import com.dornemex.kmm.gaba.base.store.lifecycle.LifecycleUiState
import com.dornemex.onrewind.domain.models.player.MediaControllerMode
import com.dornemex.onrewind.domain.models.player.ScreenMode

@Swift
data class PlayerUiState internal constructor(
    val scene: PlayerScene,
    val pipUiState: PipUiState,
    private val _onAppear: () -> Unit,
    private val _onDisappear: () -> Unit,
    private val _closeStats: () -> Unit,
    private val _updateControllerMode: (MediaControllerMode) -> Unit,
    private val _updateScreenMode: (screenMode: ScreenMode) -> Unit,
    private val _back: () -> Unit,
    private val _restorePlayer: () -> Unit,
) : LifecycleUiState {

    override fun onAppear() {
        this._onAppear()
    }

    override fun onDisappear() {
        this._onDisappear()
    }

    fun closeStats() {
        _closeStats()
    }

    fun updateControllerMode(mode: MediaControllerMode) {
        _updateControllerMode(mode)
    }

    fun updateScreenMode(screenMode: ScreenMode) {
        _updateScreenMode(screenMode)
    }

    fun back() {
        _back()
    }

    fun restorePlayer(){
        _restorePlayer()
    }
}
