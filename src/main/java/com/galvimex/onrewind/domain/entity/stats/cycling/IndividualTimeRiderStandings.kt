/*
 * Rider row adding a numeric position and a time held as a string.
 */
package com.galvimex.onrewind.domain.entity.stats.cycling

class IndividualTimeRiderStandings(
    rider: Rider,
    val position: Int,
    val time: String
) : IndividualStandings(rider)
