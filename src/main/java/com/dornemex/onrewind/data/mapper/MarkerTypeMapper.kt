/*
 * Converts a raw marker type into a MarkerType whose icon URLs sit under the asset base URL. Id,
 * name, sport id and an icon are required. The main icon comes from icoSettings, falling back to
 * ico.
 */
package com.dornemex.onrewind.data.mapper

import com.dornemex.onrewind.data.models.MarkerTypeOnRewind
import com.dornemex.onrewind.domain.models.event.MarkerType

internal class MarkerTypeMapper {

    fun mapFrom(type: MarkerTypeOnRewind, assetBaseUrl: String) : MarkerType? {
       val id = type.id ?: return null
       val name = type.name ?: return null
       val icoSettings = type.icoSettings ?: type.ico ?: return null
       val sportId = type.sportId ?: return null
       val baseUrl = assetBaseUrl
       val icoDark = type.icoDark
       // Base X, sport s1 and icon goal give X/markers/s1/goal.svg.
       val icoPath = buildIconUrlByType(baseUrl, sportId, icoSettings) ?: return null
       // The dark icon is optional and stays null when icoDark is missing.
       val icoDarkPath = buildIconUrlByType(baseUrl, sportId, icoDark)
       // A missing display order becomes 0, and a missing minute bound becomes Int.MIN_VALUE.
       return MarkerType(
           id = id,
           name = name,
           displayOrder = type.displayOrder ?: 0,
           iconUrl = icoPath,
           darkIconUrl = icoDarkPath,
           startMinute = type.startMinute ?: Int.MIN_VALUE,
           endMinute = type.endMinute ?: Int.MIN_VALUE,
           isMain = type.isMain,
           sportId = sportId,
           childrenTypeIds = type.childrenTypeIds?.toSet() ?: emptySet()
       )
    }

    private fun buildIconUrlByType(
        assetBaseUrl: String,
        sportId: String,
        icon: String?,
    ): String? {
        return icon?.let {
            "$assetBaseUrl/markers/$sportId/$icon.svg"
        }
    }
}
