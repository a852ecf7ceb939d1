/*
 * Lists the search filter choices, each with an optional string resource label; NO_FILTER has
 * none.
 */
package mobi.zennotix.brinetix.pxtvui.enums

import androidx.annotation.StringRes
import mobi.zennotix.brinetix.pxtvui.R

enum class SearchFilterType(@StringRes val labelId: Int?) {
    NO_FILTER(null),
    ALL(R.string.category_all),
    VOD(R.string.search_title_on_demand),
    AIRING(R.string.search_title_tv_program)
}
