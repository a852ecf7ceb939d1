/*
 * Wraps a competition's stages as a list of StageInfo entries.
 */
package com.galvimex.onrewind.domain.entity.stats.football

class CompetitionInfo(val stages: List<StageInfo>)
