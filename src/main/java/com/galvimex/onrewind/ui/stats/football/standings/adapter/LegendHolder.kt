/*
 * Writes a header row's title string into its label view. RoundRecyclerAdapter uses it for the
 * group legend and for both knockout legend layouts.
 */
package com.galvimex.onrewind.ui.stats.football.standings.adapter

import android.view.View
import android.widget.TextView
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.BindableViewHolder

class LegendHolder(root: View) : BindableViewHolder<String>(root) {
    private val title: TextView = root.findViewById(R.id.label)

    override fun onBind(data: String) {
        title.text = data
    }
}
