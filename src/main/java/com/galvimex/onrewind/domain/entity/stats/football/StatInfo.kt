package com.galvimex.onrewind.domain.entity.stats.football

import java.io.Serializable

/*
  T is the numeric type of the home and away values
 */
open class StatInfo<T : Number>(val homeValue: T, val awayValue: T) : Serializable
