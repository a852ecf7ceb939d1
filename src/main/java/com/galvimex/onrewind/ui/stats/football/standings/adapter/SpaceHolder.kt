/*
 * The holder for divider rows; binding does nothing because the row's data is only Unit.
 */
package com.galvimex.onrewind.ui.stats.football.standings.adapter

import android.view.View
import com.galvimex.onrewind.ui.base.adapter.BindableViewHolder

class SpaceHolder(root: View) : BindableViewHolder<Unit>(root) {
    override fun onBind(data: Unit) {
    }
}
