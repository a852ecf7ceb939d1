/*
 * Named stage of one StageType whose groups are RoundInfo entries.
 */
package com.galvimex.onrewind.domain.entity.stats.football

class StageInfo(val name: String, val type: StageType, val groups: List<RoundInfo>)
