/*
 * Sealed base of round types, so a when over RoundInfo can cover every subclass; each one supplies
 * an id, a name and a StageType.
 */
package com.dornemex.onrewind.domain.models.stats.football

sealed class RoundInfo {
    abstract val id: String
    abstract val name: String
    abstract val stageType: StageType
}
