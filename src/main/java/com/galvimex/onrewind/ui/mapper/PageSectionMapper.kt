/*
 * Splits any list of section items into pages of eight, keeping their order.
 */
package com.galvimex.onrewind.ui.mapper

import com.galvimex.onrewind.ui.filter.entity.PageSection
import com.galvimex.onrewind.ui.filter.entity.SectionItem

class PageSectionMapper {

    /**
     * Only the last page can be shorter: 19 items give pages of 8, 8 and 3, and an empty list
     * gives no pages.
     */
    fun <T : SectionItem> map(items: List<T>): List<PageSection<T>> =
        items.asSequence()
            .chunked(PAGE_SIZE)
            .map { PageSection(it) }
            .toList()

    private companion object {

        private const val PAGE_SIZE = 8
    }
}
