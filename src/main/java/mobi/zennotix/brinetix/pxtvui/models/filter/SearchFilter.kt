/*
 * A Filterable search option whose label is resolved once, at construction, from the
 * SearchFilterType that enumType names.
 */
package mobi.zennotix.brinetix.pxtvui.models.filter

import android.content.Context
import mobi.zennotix.brinetix.pxtvui.enums.SearchFilterType
import mobi.zennotix.brinetix.pxtvui.ui.views.filter.Filterable

class SearchFilter (override val enumType: String, context: Context): Filterable {
    override var id: Int? = null
    override var numberOfItems: Int = 0
        set(value) {
            field = value
        }

    /**
     * valueOf throws IllegalArgumentException if enumType names no constant. A null labelId gives
     * an empty label.
     */
    override val label: String = SearchFilterType.valueOf(enumType).labelId?.let { context.resources.getString(it) } ?: ""

}
