/*
 * Immutable wrapper around a list of stages, compared element by element in equality.
 */
package com.dornemex.onrewind.domain.models.stats.football

data class CompetitionInfo(val stages: List<StageInfo>)
