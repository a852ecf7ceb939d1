/*
 * The role of a stream: main, additional, or UNKNOWN.
 */
package com.galvimex.onrewind.domain.entity.event

enum class StreamType { MAIN, ADDITIONAL, UNKNOWN }
