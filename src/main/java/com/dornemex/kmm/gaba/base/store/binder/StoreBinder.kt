/*
 * Builds a UI-facing Store over a GabaRuntime. The runtime is started on construction, and the
 * store is created on first access. The store exposes the runtime's events and state, mapped
 * through the UI mappers and wrapped, and its cancel cancels the runtime.
 */
package com.dornemex.kmm.gaba.base.store.binder

import com.dornemex.kmm.gaba.base.runtime.GabaRuntime
import com.dornemex.kmm.gaba.base.store.EventUiMapper
import com.dornemex.kmm.gaba.base.store.StateUiMapper
import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.kmm.gaba.wrappers.FlowWrapper
import com.dornemex.kmm.gaba.wrappers.StateFlowWrapper
import com.dornemex.kmm.gaba.wrappers.wrap
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class StoreBinder<UiState : Any, UiOutputEvent : Any, State : Any, OutputEvent : Any, Input : Any>(
    override val runtime: GabaRuntime<State, OutputEvent, Input>,
    uiStateMapper: StateUiMapper<State, UiState>,
    uiEventMapper: EventUiMapper<OutputEvent, UiOutputEvent>
) : GabaBinder<State, OutputEvent, Input>() {

    init {
        runtime.start()
    }

    val store: Store<UiState, UiOutputEvent> by lazy {
        object : Store<UiState, UiOutputEvent>() {

            override val outputEvents: FlowWrapper<UiOutputEvent> =
                runtime.outputEvents
                    .map { event -> uiEventMapper.mapFrom(event) }
                    .wrap()

            /**
             * Deduplicating by the mapped value means a domain change that maps to an equal
             * UiState emits nothing. mapFrom runs for every runtime state as the key, and again
             * for each state that passes. Lazily starts collecting at the first subscriber and
             * then keeps collecting in runtime.scope; until then, value is the mapped
             * initialState.
             */
            override val state: StateFlowWrapper<UiState> = runtime.state
                .distinctUntilChangedBy { uiStateMapper.mapFrom(it) }
                .map { uiStateMapper.mapFrom(it) }
                .stateIn(
                    scope = runtime.scope,
                    started = SharingStarted.Lazily,
                    initialValue = uiStateMapper.mapFrom(runtime.initialState)
                )
                .wrap()


            override fun cancel() = runtime.cancel()
        }
    }

}
