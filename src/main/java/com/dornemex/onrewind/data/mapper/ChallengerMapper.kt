/*
 * Turns a raw challenger record into a domain Team or Teammate, and returns null when the id, the
 * name or a known type is missing. A team's members are mapped by calling mapFrom again on each
 * nested record, and only the results that come back as Teammate are kept.
 */
package com.dornemex.onrewind.data.mapper

import com.dornemex.onrewind.data.models.ChallengerOnRewind
import com.dornemex.onrewind.domain.models.event.Challenger
import com.dornemex.onrewind.domain.models.event.Team
import com.dornemex.onrewind.domain.models.event.Teammate

internal class ChallengerMapper {

    fun mapFrom(challenger: ChallengerOnRewind, assetBaseUrl: String): Challenger? {
        val id = challenger.id ?: return null

        val name = challenger.name ?: return null

        val smallPictureUrl = challenger.smallPictureUrl

        // Only the exact strings "team" and "teammate" are mapped. Any other type, including null,
        // drops the record.
        return when (challenger.type) {
            "team" -> {
                mapToTeam(assetBaseUrl, challenger, id, name, smallPictureUrl)
            }

            "teammate" -> {
                mapToTeammate(challenger, id, name, smallPictureUrl)
            }

            else -> null
        }
    }

    /**
     * A teammate also needs a first name and a role, or it yields null. A missing weight or height
     * becomes -1.
     */
    private fun mapToTeammate(
        challenger: ChallengerOnRewind,
        id: String,
        name: String,
        smallPictureUrl: String?
    ) = challenger.firstName?.let { firstName ->
        challenger.role?.let { role ->
            Teammate(
                id = id,
                name = name,
                country = challenger.country,
                smallPictureUrl = smallPictureUrl,
                firstName = firstName,
                role = role,
                weight = challenger.weight ?: -1,
                height = challenger.height ?: -1
            )
        }
    }

    private fun mapToTeam(
        assetBaseUrl: String,
        challenger: ChallengerOnRewind,
        id: String,
        name: String,
        smallPictureUrl: String?
    ): Team {
        // Nested records whose type is "team", or that lack required fields, are dropped without
        // error.
        val teammates = (challenger.teammates ?: emptyList()).mapNotNull { mapFrom(it, assetBaseUrl) as? Teammate }
        // "Lyon" gives "LYO". A name shorter than three characters keeps its full length.
        val shortName = challenger.shortName ?: name.take(3).uppercase()
        return Team(id, name, shortName, challenger.country, smallPictureUrl, teammates)
    }
}
