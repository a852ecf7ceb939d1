/*
 * Displays lineup player cells, building every holder as a PlayerViewHolder that shares this
 * adapter's displayIcons flag.
 */
package com.galvimex.onrewind.ui.stats.football.lineups.adapter

import android.view.View
import com.galvimex.onrewind.ui.base.adapter.BaseBindingAdapter
import com.galvimex.onrewind.ui.base.adapter.BindableViewHolder

class LineupPlayerAdapter(private val displayIcons: Boolean) : BaseBindingAdapter() {

    override val hasInnerClickListener: Boolean
        get() = false

    /**
     * viewType is ignored, so each row uses the same holder type.
     */
    override fun createHolder(view: View, viewType: Int): BindableViewHolder<out Any> {
        return PlayerViewHolder(view, displayIcons)
    }

}
