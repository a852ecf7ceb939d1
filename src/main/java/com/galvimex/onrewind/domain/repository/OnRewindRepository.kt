/*
 * Declares two lookups keyed by event id, one for the event's configuration and one for its player
 * configuration, each as an RxJava Single that emits one value or an error.
 */
package com.galvimex.onrewind.domain.repository

import com.galvimex.onrewind.domain.entity.EventConfig
import com.galvimex.onrewind.domain.entity.event.PlayerConfiguration

import io.reactivex.Single

interface OnRewindRepository {
    fun getEventConfiguration(eventId: String): Single<EventConfig>
    fun getPlayerConfiguration(eventId: String): Single<PlayerConfiguration>
}
