/*
 * Models a team member as a Challenger with personal details; id, name, country and pictureUrl
 * pass straight to Challenger.
 */
package com.galvimex.onrewind.domain.entity.event

import java.util.Date

class Teammate(
    id: String,
    name: String,
    country: String?,
    pictureUrl: String?,

    val firstName: String,
    val role: String,
    val birthday: Date,
    val weight: Int,
    val height: Int
) : Challenger(id, name, country, pictureUrl)
