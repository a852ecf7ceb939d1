/*
 * Event kinds: replay, three live variants, and UNKNOWN as its own value.
 */
package com.galvimex.onrewind.domain.entity.event

enum class EventType { REPLAY, LIVE_ON, LIVE_DM, UNKNOWN, LIVE_OFF }
