/*
 * One rider's standing row, every field including rank and bib number, held as text.
 */
package com.galvimex.onrewind.ui.stats.cycling.page.entity

data class RiderResultStandingItemUI(
    val id: String,
    val rank: String,
    val flagUrl: String,
    val name: String,
    val bibNumber: String,
    val teamName: String,
    val result: String
) : StandingsItemUI()
