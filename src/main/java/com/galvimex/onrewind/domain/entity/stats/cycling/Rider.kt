/*
 * Holder for a rider's identity, race number, country and team; with no equals override,
 * comparisons are by reference.
 */
package com.galvimex.onrewind.domain.entity.stats.cycling

class Rider(
    val id: String,
    val name: String,
    val countryCode: String,
    val flagUrl: String,
    val number: Int,
    val countryId: String,
    val teamId: String,
    val teamName: String
)
