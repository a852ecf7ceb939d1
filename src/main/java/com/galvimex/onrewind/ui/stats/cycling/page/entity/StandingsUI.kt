/*
 * Holds the group pages, the selected page index, and whether tabs are shown.
 */
package com.galvimex.onrewind.ui.stats.cycling.page.entity

data class StandingsUI(val pages: List<GroupPageUI>, val selectedIndex: Int, val hasTabs: Boolean)
