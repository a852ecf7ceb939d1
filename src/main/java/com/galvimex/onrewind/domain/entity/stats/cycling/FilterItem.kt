/*
 * Open entry with a required title; id and iconUrl may be null.
 */
package com.galvimex.onrewind.domain.entity.stats.cycling

open class FilterItem(
    val id: String?,
    val title: String,
    val iconUrl: String?
)
