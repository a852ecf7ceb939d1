/*
 * Holds one filter's type, its selectable items and the index of the chosen item.
 */
package com.galvimex.onrewind.ui.stats.cycling.page.entity

import com.galvimex.onrewind.domain.entity.stats.cycling.Filter
import com.galvimex.onrewind.domain.entity.stats.cycling.FilterItem

data class FilterUI(val type: Filter.Type, val items: List<FilterItem>, val selectedIndex: Int)
