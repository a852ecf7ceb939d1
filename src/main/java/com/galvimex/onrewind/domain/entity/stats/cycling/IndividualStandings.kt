/*
 * Open base for standings rows tied to one Rider; subclasses add position, time, points or km.
 */
package com.galvimex.onrewind.domain.entity.stats.cycling

open class IndividualStandings(
    val rider: Rider
) : StandingsItem()
