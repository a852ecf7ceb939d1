package com.jalrelix.compositeadapter.cell

/**
 * A click on a cell: the cell's data and its position in the list.
 */
data class ClickItem<T>(val data: T, val position: Int)
