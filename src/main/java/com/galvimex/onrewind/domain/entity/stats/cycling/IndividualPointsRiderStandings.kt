/*
 * Rider row adding a numeric position and points kept as a string.
 */
package com.galvimex.onrewind.domain.entity.stats.cycling

class IndividualPointsRiderStandings(
    rider: Rider,
    val position: Int,

    val points: String
) : IndividualStandings(rider)
