package com.dornemex.onrewind.ui.stats.common

import android.content.Context

/**
 * A page that gives the title of its tab.
 */
interface TabTitleProvider {
    fun getTitle(context: Context): String
}
