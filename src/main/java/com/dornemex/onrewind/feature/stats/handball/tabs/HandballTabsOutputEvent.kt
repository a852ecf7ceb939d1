/*
 * Emitted only in response to the Ui.CloseStats input.
 */
package com.dornemex.onrewind.feature.stats.handball.tabs

import com.galvimex.rooibos.Swift

@Swift
sealed class HandballTabsOutputEvent {
    data object CloseStats: HandballTabsOutputEvent()
}
