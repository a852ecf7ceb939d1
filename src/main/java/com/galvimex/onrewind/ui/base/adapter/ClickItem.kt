/*
 * Click payload that stores only item, which destructuring also returns.
 */
package com.galvimex.onrewind.ui.base.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

class ClickItem<T>(context: Context, holder: RecyclerView.ViewHolder, position: Int, val item: T) {
    operator fun component1(): T = item
}
