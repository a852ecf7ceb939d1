/*
 * Names one stage by id and name, tags it with a StageType, and holds a list of RoundInfo under
 * groups.
 */
package com.dornemex.onrewind.domain.models.stats.football

data class StageInfo(val id: String, val name: String, val type: StageType, val groups: List<RoundInfo>)
