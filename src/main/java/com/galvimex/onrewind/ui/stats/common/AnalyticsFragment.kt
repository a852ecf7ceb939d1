package com.galvimex.onrewind.ui.stats.common

/**
 * A stats page that reports itself to analytics when it is shown.
 */
interface AnalyticsFragment {
    fun trackPage()
}
