package com.dornemex.onrewind.feature.player

import com.dornemex.onrewind.domain.models.event.Stream

/**
 * Not a data class, so equality is by identity rather than by stream.
 */
class `PlayerInput$Internal$Matchcast$SelectStream`(val stream: Stream) : PlayerInput.Internal()
