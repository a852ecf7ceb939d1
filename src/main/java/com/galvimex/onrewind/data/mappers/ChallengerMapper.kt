/*
 * Converts an API challenger record into a domain Team or Teammate, or null when a required field
 * is missing or the type is unrecognized. Teams call back into map for each teammate entry, so the
 * record is walked recursively and invalid nested entries are dropped rather than failing the
 * team.
 */
package com.galvimex.onrewind.data.mappers

import com.galvimex.onrewind.data.models.ChallengerOnRewind
import com.galvimex.onrewind.domain.entity.event.Challenger
import com.galvimex.onrewind.domain.entity.event.Team
import com.galvimex.onrewind.domain.entity.event.Teammate

class ChallengerMapper {

    /**
     * id and name are required for both kinds; the type string must be exactly "team" or
     * "teammate".
     */
    fun map(challenger: ChallengerOnRewind, assetBaseUrl: String): Challenger? {
        val id = challenger.id ?: return null
        val name = challenger.name ?: return null
        val smallPictureUrl = challenger.smallPictureUrl
        return when (challenger.type) {
            "team" -> mapToTeam(assetBaseUrl, challenger, id, name, smallPictureUrl)
            "teammate" -> mapToTeammate(challenger, id, name, smallPictureUrl)
            else -> null
        }
    }

    private fun mapToTeam(assetBaseUrl: String, challenger: ChallengerOnRewind, id: String, name: String, pictureUrl: String?): Challenger {
        // A null teammate list becomes empty, and each entry goes through map, so nested entries
        // that map to null are skipped.
        val teammates = challenger.teammates.orEmpty()
                .mapNotNull { map(it, assetBaseUrl) }
        // Without a shortName, the first three letters are uppercased, e.g. "Falcons" gives "FAL";
        // a name shorter than three characters is used whole, so "Ab" gives "AB".
        val shortName = challenger.shortName ?: name.take(3).uppercase()
        return Team(id, name, shortName, challenger.country, pictureUrl, teammates)
    }

    private fun mapToTeammate(challenger: ChallengerOnRewind, id: String, name: String, pictureUrl: String?): Challenger? {
        // A teammate needs firstName, role and birthday; missing any one of them drops the
        // teammate.
        val firstName = challenger.firstName ?: return null
        val role = challenger.role ?: return null
        val birthday = challenger.birthday ?: return null
        return Teammate(
                id = id,
                name = name,
                country = challenger.country,
                pictureUrl = pictureUrl,
                firstName = firstName,
                role = role,
                birthday = birthday,
                weight = challenger.weight?: -1,
                height = challenger.height?: -1)
    }
}
