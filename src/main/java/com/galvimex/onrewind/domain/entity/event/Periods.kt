/*
 * Whether an event has no periods or several of them.
 */
package com.galvimex.onrewind.domain.entity.event

enum class Periods { NO_PERIODS, MULTIPLE }
