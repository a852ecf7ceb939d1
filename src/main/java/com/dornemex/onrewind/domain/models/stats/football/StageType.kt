/*
 * Lists the three kinds of stage that a StageInfo can be tagged with.
 */
package com.dornemex.onrewind.domain.models.stats.football

enum class StageType {
  GROUP,
  KNOCKOUT,
  DOMESTIC,
}
