/*
 * Builds a domain MarkerType from an API record, requiring id, name, icon name and sport id, and
 * turning icon names into SVG URLs under the asset base. Any missing required field gives null.
 */
package com.galvimex.onrewind.data.mappers

import com.galvimex.onrewind.data.models.MarkerTypeOnRewind
import com.galvimex.onrewind.domain.entity.event.MarkerType

class MarkerTypeMapper {

    fun mapFrom(type: MarkerTypeOnRewind, assetBaseUrl: String): MarkerType? {
        val id = type.id ?: return null
        val name = type.name ?: return null
        val ico = type.ico ?: return null
        val sportId = type.sportId ?: return null

        // A missing main icon drops the whole type, while a missing dark icon only leaves
        // darkIconUrl null. Int.MIN_VALUE marks an absent minute.
        return MarkerType(
                id = id,
                isMain = type.isMain,
                name = name,
                sportId = sportId,
                iconUrl = buildIconUrlByType(assetBaseUrl, sportId, ico) ?: return null,
                darkIconUrl = buildIconUrlByType(assetBaseUrl, sportId, type.icoDark),
                startMinute = type.startMinute ?: Int.MIN_VALUE,
                endMinute = type.endMinute ?: Int.MIN_VALUE)
    }

    private fun buildIconUrlByType(assetBaseUrl: String, sportId: String, icoUrl: String?): String? {
        // With base "assets", sport "cycling" and icon "sprint" the result is
        // "assets/markers/cycling/sprint.svg"; the parts are joined as they are, so a base ending
        // in a slash gives a double slash.
        return icoUrl?.let { "$assetBaseUrl/markers/$sportId/$icoUrl.svg" }
    }
}
