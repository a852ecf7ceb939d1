/*
 * Whether the timeline is a single one or a double one.
 */
package com.galvimex.onrewind.domain.entity.event

enum class TimelineType { SINGLE, DOUBLE }
