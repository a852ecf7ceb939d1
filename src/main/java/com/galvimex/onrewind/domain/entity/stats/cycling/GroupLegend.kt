package com.galvimex.onrewind.domain.entity.stats.cycling

/**
 * Column titles of a standings group; one subclass per standings type.
 */
abstract class GroupLegend
