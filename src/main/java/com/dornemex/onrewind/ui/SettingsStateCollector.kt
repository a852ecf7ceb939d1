/*
 * Pushes each emitted settings state into the view's state property.
 */
package com.dornemex.onrewind.ui

import com.dornemex.onrewind.feature.settings.SettingsUiState
import com.dornemex.onrewind.ui.settings.SettingsView
import kotlinx.coroutines.flow.FlowCollector

class SettingsStateCollector(private val settingsView: SettingsView) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Throws ClassCastException for anything but SettingsUiState; otherwise it smart-casts
        // value for the assignment.
        value as SettingsUiState
        settingsView.state = value
    }
}
