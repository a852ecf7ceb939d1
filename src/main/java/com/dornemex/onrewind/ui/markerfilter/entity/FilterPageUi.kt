package com.dornemex.onrewind.ui.markerfilter.entity

import com.jalrelix.compositeadapter.cell.Cell

/**
 * One page of the marker filter: up to eight filter cells.
 */
data class FilterPageUi(val items: List<Cell<*, *>>)
