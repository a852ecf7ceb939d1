/*
 * Collects the settings flow until it completes, passing each value to a SettingsStateCollector
 * for the given view.
 */
package com.dornemex.onrewind.ui

import com.dornemex.onrewind.ui.settings.SettingsView
import kotlinx.coroutines.flow.Flow

suspend fun collectSettingsState(
    settingsStateCollector: Flow<Any>,
    settingsView: SettingsView
) {
    settingsStateCollector.collect(
        SettingsStateCollector(
            settingsView
        )
    )
}
