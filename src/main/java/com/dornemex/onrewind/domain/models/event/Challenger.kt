/*
 * Sealed base for challengers whose equals and hashCode use id, name, pictureUrl and country, but
 * not the subclass.
 */
package com.dornemex.onrewind.domain.models.event

sealed class Challenger(
    val id: String?,
    val name: String?,
    private val country: String?,
    val pictureUrl: String?,
) {

    /**
     * A null field adds 0, and each step adds then multiplies by 31, so swapping two values
     * changes the hash.
     */
    override fun hashCode(): Int = arrayOf(id, name, pictureUrl, country).fold(0, { acc, item ->
        (acc + (item?.hashCode() ?: 0)) * 31
    })

    override fun equals(other: Any?): Boolean =
        other is Challenger
            && id == other.id
            && name == other.name
            && pictureUrl == other.pictureUrl
            && country == other.country
}
