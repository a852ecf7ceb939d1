/*
 * Lets one binder drive another by subscribing, in this binder's runtime.scope, to a source
 * binder's state or output events. Each item is mapped to an optional Input, and non-null results
 * go to this binder's runtime.proceed. The subscriptions last as long as that scope.
 */
package com.dornemex.kmm.gaba.base.store.binder

import com.dornemex.kmm.gaba.base.runtime.GabaRuntime
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class GabaBinder<State : Any, OutputEvent : Any, Input : Any> {

    internal abstract val runtime: GabaRuntime<State, OutputEvent, Input>

    open fun <State : Any> observeStateFrom(
        source: GabaBinder<State, *, *>,
        observeBy: (State) -> Any? = { it },
        observerMapper: (State) -> Input?
    ) {
        runtime.scope.launch {
            // A state reaches the mapper only when its observeBy key differs from the previous
            // one; the default key is the whole state, so equal consecutive states are skipped.
            source.runtime.state
                .distinctUntilChangedBy(observeBy)
                .onEach { sourceState ->
                    observerMapper(sourceState)?.let { input ->
                        runtime.proceed(input)
                    }
                }
                .collect()
        }
    }

    open fun <OutputEvent : Any> observeEventsFrom(
        source: GabaBinder<*, OutputEvent, *>,
        observerMapper: (OutputEvent) -> Input?
    ) {
        runtime.scope.launch {
            // Events are not deduplicated, and a mapper result of null drops that event.
            source.runtime.outputEvents
                .onEach { event ->
                    observerMapper(event)?.let { input ->
                        runtime.proceed(input)
                    }
                }
                .collect()
        }
    }
}
