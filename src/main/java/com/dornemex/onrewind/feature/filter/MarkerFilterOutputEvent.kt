package com.dornemex.onrewind.feature.filter

import com.galvimex.rooibos.Swift

@Swift
sealed class MarkerFilterOutputEvent {
    /**
     * As a data object it prints as "Close" and all instances compare equal.
     */
    data object Close : MarkerFilterOutputEvent()
}
