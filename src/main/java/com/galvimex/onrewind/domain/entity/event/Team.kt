/*
 * Team is a Challenger that adds a short name and teammates, with both icons defaulting to null
 * and teammates to empty.
 */
package com.galvimex.onrewind.domain.entity.event

class Team(id: String,
           name: String,
           val shortName: String,
           iconUrl: String? = null,
           darkIconUrl: String? = null,
           val teammates: List<Challenger> = emptyList())
    : Challenger(id, name, iconUrl, darkIconUrl)
