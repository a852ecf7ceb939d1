/*
 * Describes a kind of marker with its icons, minute range, display order and child type ids, and
 * ties its identity to the id alone.
 */
package com.dornemex.onrewind.domain.models.event

class MarkerType(
    val id: String,
    val name: String,
    private val sportId: String,
    val iconUrl: String,
    val darkIconUrl: String?,
    val isMain: Boolean,
    private val isEnabled: Boolean = false,
    val startMinute: Int,
    val endMinute: Int,
    val displayOrder: Int,
    val childrenTypeIds: Set<String>
) {

    override fun hashCode() = id.hashCode()

    /**
     * Two types with the same id are equal and hash alike, even if their names, icons or other
     * fields differ.
     */
    override fun equals(other: Any?) = other is MarkerType && other.id == id

    override fun toString(): String {
        return "MarkerType(id=$id, name=$name, sportId=$sportId, iconUrl=$iconUrl, darkIconUrl=$darkIconUrl, isMain=$isMain, isEnabled=$isEnabled, startMinute=$startMinute, endMinute=$endMinute, displayOrder=$displayOrder, childrenTypeIds=$childrenTypeIds)"
    }

    companion object
}
