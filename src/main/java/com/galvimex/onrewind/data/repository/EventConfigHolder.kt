/*
 * Caches one event configuration together with the URL it was fetched for. Access is synchronized
 * so cache checks and updates from different threads don't interleave.
 */
package com.galvimex.onrewind.data.repository

import com.galvimex.onrewind.domain.entity.EventConfig

class EventConfigHolder {

    private var url: String? = null
    var eventConfig: EventConfig? = null
        private set

    @Synchronized
    fun getByUrl(url: String): EventConfig? = when (this.url == url) {
        true -> eventConfig
        false -> {
            this.url = url
            eventConfig = null
            null
        }
    }

    @Synchronized
    fun reset() {
        url = null
        eventConfig = null
    }

    @Synchronized
    fun saveByUrl(url: String, eventConfig: EventConfig) {
        this.url = url
        this.eventConfig = eventConfig
    }
}
