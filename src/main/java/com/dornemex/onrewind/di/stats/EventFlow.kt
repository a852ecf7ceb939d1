package com.dornemex.onrewind.di.stats

import com.dornemex.onrewind.di.event.EventDI
import com.dornemex.onrewind.domain.models.event.EventInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Hands each event that the event's player loads to [block], in this scope.
 */
internal fun CoroutineScope.launchEvents(eventDI: EventDI, block: (EventInfo) -> Unit) {
    launch { eventDI.event.filterNotNull().collect { block(it) } }
}
