/*
 * A challenger that holds a first name, role, weight and height as private fields with no
 * accessors.
 */
package com.dornemex.onrewind.domain.models.event

class Teammate(
    id: String,
    name: String,
    country: String?,
    smallPictureUrl: String?,
    private val firstName: String,
    private val role: String,
    private val weight: Int,
    private val height: Int
) : Challenger(id, name, country, smallPictureUrl)
