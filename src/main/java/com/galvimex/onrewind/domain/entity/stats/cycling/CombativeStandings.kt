/*
 * An IndividualStandings row for one rider, adding km and stageNumber as strings.
 */
package com.galvimex.onrewind.domain.entity.stats.cycling

class CombativeStandings(
    rider: Rider,
    val km: String,
    val stageNumber: String
) : IndividualStandings(rider)
