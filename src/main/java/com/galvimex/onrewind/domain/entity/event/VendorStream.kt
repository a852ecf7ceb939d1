package com.galvimex.onrewind.domain.entity.event

/**
 * The main stream when the host's own player (a PlayerWrapper) plays the event.
 */
object VendorStream : Stream("vendor", null, null, 0, StreamType.MAIN)
