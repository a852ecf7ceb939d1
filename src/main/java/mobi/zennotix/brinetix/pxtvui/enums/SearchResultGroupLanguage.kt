package mobi.zennotix.brinetix.pxtvui.enums

import androidx.annotation.StringRes
import mobi.zennotix.brinetix.pxtvui.R

/**
 * The language group of a block of search results, with the headers shown above its TV program
 * and on demand results.
 */
enum class SearchResultGroupLanguage(@StringRes val airingLabelId: Int, @StringRes val vodLabelId: Int) {
    DEFAULT(R.string.search_title_tv_program, R.string.search_title_on_demand)
}
