/*
 * Exposes the settings store to the UI through the shared view-model base, passing each
 * SettingsUiState through unchanged because mapUI returns its argument as is.
 */
package com.dornemex.onrewind.ui.settings

import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.onrewind.feature.settings.SettingsOutputEvent
import com.dornemex.onrewind.feature.settings.SettingsUiState
import com.dornemex.onrewind.ui.base.GabaViewModel

class SettingsViewModel(store: Store<SettingsUiState, SettingsOutputEvent>) :
    GabaViewModel<SettingsUiState, SettingsUiState, SettingsOutputEvent>(store) {

    override fun mapUI(state: SettingsUiState): SettingsUiState {
        return state
    }
}
