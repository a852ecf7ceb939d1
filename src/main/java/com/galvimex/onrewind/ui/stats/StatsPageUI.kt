/*
 * Describes one stats pager page: its data, a fragment factory and a title.
 */
package com.galvimex.onrewind.ui.stats

import android.content.Context
import androidx.fragment.app.Fragment

abstract class StatsPageUI<DATA : Any>(
    val data: DATA
) {

    abstract fun createPage(): Fragment

    abstract fun getPageTitle(context: Context): String
}
