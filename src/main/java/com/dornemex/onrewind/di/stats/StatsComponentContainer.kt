package com.dornemex.onrewind.di.stats

import android.view.View

/**
 * A view that hands its stats component to the stats views inside it.
 */
interface StatsComponentContainer {
    fun getStatsComponent(): StatsComponent
}

/**
 * The stats component of the nearest container among this view and its parents.
 */
fun View.findStatsComponent(): StatsComponent {
    var view: Any? = this
    while (view != null) {
        if (view is StatsComponentContainer) return view.getStatsComponent()
        view = (view as? View)?.parent
    }
    throw IllegalStateException("No StatsComponentContainer above $this")
}
