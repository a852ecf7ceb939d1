/*
 * Holds the ordered items of one filter page, typed to a single kind of SectionItem.
 */
package com.galvimex.onrewind.ui.filter.entity

data class PageSection<T : SectionItem>(val items: List<T>)
