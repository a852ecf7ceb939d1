package com.galvimex.onrewind.domain.entity.stats.cycling

/**
 * One row of a standings group.
 */
abstract class StandingsItem
