package com.galvimex.onrewind.ui.stats.cycling.page.entity

/**
 * One row of a cycling standings list, as shown.
 */
abstract class StandingsItemUI
