/*
 * Value holder for a coach's name and first name, so equality compares both fields.
 */
package com.galvimex.onrewind.domain.entity.stats.football

data class CoachInfo(val name: String, val firstName: String)
