package com.dornemex.onrewind.domain.models.event

import com.galvimex.rooibos.Swift

/**
 * Carried by Sport.periods to tell whether a match is split into periods.
 */
@Swift
enum class PeriodsType {
    /**
     * It means that match has no periods
     * */
    NO_PERIODS,

    /**
     * Means the sport has periods
     * */
    MULTIPLE
}
