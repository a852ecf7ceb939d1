/*
 * The settings menu's view state: the screen to show, the background colour and a close action.
 */
package com.dornemex.onrewind.feature.settings

import com.dornemex.resources.entity.ColorKMM
import com.galvimex.rooibos.Swift

@Swift
data class SettingsUiState(
    val screen: SettingUiScreen,
    val menuBackground: ColorKMM,
    private val _close: () -> Unit,
) {
    fun close() = _close()
}
