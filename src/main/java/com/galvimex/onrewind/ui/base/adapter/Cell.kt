/*
 * Row model that pairs an id and its data with the layout it inflates.
 */
package com.galvimex.onrewind.ui.base.adapter

import androidx.annotation.LayoutRes

abstract class Cell<DATA>(
    val id: String,
    val data: DATA,
    @LayoutRes val layoutResId: Int
)
