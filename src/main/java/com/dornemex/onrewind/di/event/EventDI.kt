package com.dornemex.onrewind.di.event

import com.dornemex.kmm.gaba.createStoreScope
import com.dornemex.onrewind.di.OnRewindSharedDI
import com.dornemex.onrewind.domain.models.event.EventInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * One event's stores share this scope and the SDK's data layer. The event, once loaded, is handed
 * in through [onEventLoaded]; the stats stores follow it.
 */
class EventDI(val sharedDI: OnRewindSharedDI) {

    val scope: CoroutineScope = createStoreScope()

    private val _event = MutableStateFlow<EventInfo?>(null)
    val event: StateFlow<EventInfo?> get() = _event

    fun onEventLoaded(event: EventInfo) {
        sharedDI.analyticsManager.onEventLoaded(event)
        _event.value = event
    }
}
