/*
 * Base round type; subclasses such as KnockoutRoundInfo fix their stageType.
 */
package com.galvimex.onrewind.domain.entity.stats.football

open class RoundInfo(val id: String, val name: String, val stageType: StageType)
