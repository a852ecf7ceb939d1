package com.galvimex.onrewind.domain.entity.event

/**
 * The video when the host's own player (a PlayerWrapper) plays the event.
 */
object VendorVideo : Video("vendor", null, null, null, -1)
