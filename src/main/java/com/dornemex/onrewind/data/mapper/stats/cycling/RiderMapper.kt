/*
 * Turns a backend standings rider into a domain Rider and never fails: every missing text field
 * becomes an empty string, and the number is passed on unchanged.
 */
package com.dornemex.onrewind.data.mapper.stats.cycling

import com.dornemex.onrewind.data.models.stats.cycling.RiderStandingsItemOnRewind
import com.galvimex.onrewind.domain.entity.stats.cycling.Rider

class RiderMapper {

    fun mapFrom(rider: RiderStandingsItemOnRewind): Rider {
        return Rider(
            id = rider.id.orEmpty(),
            name = rider.name.orEmpty(),
            countryCode = rider.countryISOCode.orEmpty(),
            flagUrl = rider.countryFlagUrl.orEmpty(),
            number = rider.number,
            countryId = rider.countryId.orEmpty(),
            teamId = rider.teamId.orEmpty(),
            teamName = rider.teamName.orEmpty()
        )
    }
}
