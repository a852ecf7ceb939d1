package com.galvimex.onrewind.domain.entity

/**
 * What the event configuration URL describes: a sport event or a plain video.
 */
sealed class EventConfig
