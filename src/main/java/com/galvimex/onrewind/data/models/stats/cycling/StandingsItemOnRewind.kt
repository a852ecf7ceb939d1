package com.galvimex.onrewind.data.models.stats.cycling

/**
 * Base of the standings rows; StandingsParser picks the concrete row type from "rankingType".
 */
abstract class StandingsItemOnRewind
