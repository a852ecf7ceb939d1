/*
 * Base for pages inside a stats container; it takes analytics from the StatsComponent of the
 * parent fragment.
 */
package com.galvimex.onrewind.ui.stats.common

import android.content.Context
import com.galvimex.onrewind.analytics.OnRewindAnalytics
import com.galvimex.onrewind.di.stats.StatsComponent
import com.galvimex.onrewind.di.stats.StatsComponentContainer
import javax.inject.Inject

abstract class BaseStatsPageFragment<DATA> : BaseContentFragment<DATA>(), AnalyticsFragment {

    @Inject
    lateinit var analytics: OnRewindAnalytics

    protected val statsComponent: StatsComponent
        get() {
            val statsComponentContainer = parentFragment as? StatsComponentContainer
                ?: throw IllegalStateException("Can't find event component container.")
            return statsComponentContainer.statsComponent
        }

    override fun onAttach(context: Context) {
        // Set before super.onAttach so createViewModel can use it; this throws if the parent
        // fragment is not a StatsComponentContainer.
        analytics = statsComponent.analytics
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
