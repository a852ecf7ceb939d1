/*
 * Groups filter items under one kind, either COUNTRY or TEAM.
 */
package com.galvimex.onrewind.domain.entity.stats.cycling

class Filter(
    val type: Type,
    val items: List<FilterItem>
) {
    enum class Type {
        COUNTRY, TEAM
    }
}
