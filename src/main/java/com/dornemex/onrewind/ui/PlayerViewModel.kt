/*
 * Exposes the player store's state to the UI unchanged and turns UI actions into direct calls on
 * that state object, including its nested picture-in-picture state.
 */
package com.dornemex.onrewind.ui

import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.onrewind.domain.models.player.MediaControllerMode
import com.dornemex.onrewind.domain.models.player.ScreenMode
import com.dornemex.onrewind.feature.player.PlayerOutputEvent
import com.dornemex.onrewind.feature.player.model.ui.PlayerUiState
import com.dornemex.onrewind.ui.base.GabaViewModel

class PlayerViewModel(store: Store<PlayerUiState, PlayerOutputEvent>) :
    GabaViewModel<PlayerUiState, PlayerUiState, PlayerOutputEvent>(store) {
    /**
     * Identity mapping: the store's PlayerUiState is also the UI state type, so each store update
     * reaches the view as it is.
     */
    override fun mapUI(state: PlayerUiState): PlayerUiState {
        return state
    }

    fun updateControllerMode(mode: MediaControllerMode) {
        storeState.updateControllerMode(mode)
    }

    fun updateScreenMode(mode: ScreenMode) {
        storeState.updateScreenMode(mode)
    }

    fun closeStats() {
        storeState.closeStats()
    }

    /**
     * Picture-in-picture actions go to the nested pipUiState rather than to the top-level state.
     */
    fun enterPip() {
        storeState.pipUiState.enterPip()
    }

    fun exitPip() {
        storeState.pipUiState.exitPip()
    }

    fun restorePlayer() {
        storeState.restorePlayer()
    }
}
