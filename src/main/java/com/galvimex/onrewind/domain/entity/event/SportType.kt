/*
 * The sport of an event: football, cycling, or NONE.
 */
package com.galvimex.onrewind.domain.entity.event

enum class SportType { FOOTBALL, CYCLING, NONE }
