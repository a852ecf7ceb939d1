/*
 * Holds a pair of home and away values for a stat, both of the same numeric type T.
 */
package com.dornemex.onrewind.domain.models.stats.football

interface StatInfo<T: Number> {
  val homeValue: T
  val awayValue: T
}
