/*
 * Builds a StoreBinder by wrapping a feature and its initial state in a GabaRuntimeImpl. It hands
 * a state mapper and an event mapper to the binder, and both mappers are built from one
 * InputConsumer that forwards inputs to that runtime. The overloads without an event mapper supply
 * an identity mapper, so output events reach the UI unchanged. The SimpleGabaFeature extensions
 * pass their receiver as the feature, and createStore keeps only the binder's store. Every path
 * ends in the general createStoreBinder that takes both blocks.
 */
package com.dornemex.kmm.gaba.base.store

import com.dornemex.kmm.gaba.base.feature.GabaFeature
import com.dornemex.kmm.gaba.base.feature.SimpleGabaFeature
import com.dornemex.kmm.gaba.base.runtime.GabaRuntimeImpl
import com.dornemex.kmm.gaba.base.store.binder.StoreBinder
import com.dornemex.kmm.gaba.createStoreScope
import kotlinx.coroutines.CoroutineScope

/**
 * This is for features whose events need no UI mapping, so the UI event type is OutputEvent
 * itself.
 */
fun <UiState : Any, State : Any, OutputEvent : Any, Input : Any> createStoreBinder(
    feature: GabaFeature<State, OutputEvent, Input>,
    initialState: State,
    scope: CoroutineScope,
    block: (InputConsumer<Input>) -> StateUiMapper<State, UiState>
): StoreBinder<UiState, OutputEvent, State, OutputEvent, Input> =
    createStoreBinder(
        feature = feature,
        initialState = initialState,
        stateBlock = block,
        scope = scope,
        eventBlock = {
            object : EventUiMapper<OutputEvent, OutputEvent> {
                /**
                 * This is an identity mapping: each event is returned as the same object.
                 */
                override fun mapFrom(from: OutputEvent): OutputEvent {
                    return from
                }
            }
        }
    )

/**
 * The runtime is created first so that the consumer can capture it. Each block is called exactly
 * once, at build time, and both get the same consumer, so a mapper can keep it and send inputs
 * later.
 */
fun <UiState : Any, UiOutputEvent : Any, State : Any, OutputEvent : Any, Input : Any> createStoreBinder(
    feature: GabaFeature<State, OutputEvent, Input>,
    initialState: State,
    scope: CoroutineScope,
    stateBlock: (InputConsumer<Input>) -> StateUiMapper<State, UiState>,
    eventBlock: (InputConsumer<Input>) -> EventUiMapper<OutputEvent, UiOutputEvent>
): StoreBinder<UiState, UiOutputEvent, State, OutputEvent, Input> {
    val impl = GabaRuntimeImpl(
        initialState = initialState,
        feature = feature,
        scope = scope,
    )
    // The mappers receive this wrapper rather than the runtime, so through it they can only pass
    // inputs to impl.
    val inputConsumer = object: InputConsumer<Input> {
        override fun proceed(input: Input) {
            impl.proceed(input)
        }
    }

    // stateBlock runs before eventBlock, because Kotlin evaluates arguments in the order they are
    // written at the call site.
    return StoreBinder(
        runtime = impl,
        uiStateMapper = stateBlock(inputConsumer),
        uiEventMapper = eventBlock(inputConsumer)
    )
}

/**
 * This resolves to the three-argument createStoreBinder extension with this feature as receiver.
 * It then returns only the binder's store.
 */
fun <UiState : Any, State : Any, OutputEvent : Any, Input : Any> SimpleGabaFeature<State, OutputEvent, Input>.createStore(
    initialState: State,
    scope: CoroutineScope,
    block: (InputConsumer<Input>) -> StateUiMapper<State, UiState>
): Store<UiState, OutputEvent> =
    createStoreBinder(initialState, scope, block).store

/**
 * This delegates to the four-argument extension and keeps only the resulting store.
 */
fun <UiState : Any, UiOutputEvent : Any, State : Any, OutputEvent : Any, Input : Any> SimpleGabaFeature<State, OutputEvent, Input>.createStore(
    initialState: State,
    scope: CoroutineScope,
    stateBlock: (InputConsumer<Input>) -> StateUiMapper<State, UiState>,
    eventBlock: (InputConsumer<Input>) -> EventUiMapper<OutputEvent, UiOutputEvent>
): Store<UiState, UiOutputEvent> =
    createStoreBinder(initialState, scope, stateBlock, eventBlock).store

// simple
fun <UiState : Any, State : Any, OutputEvent : Any, Input : Any> SimpleGabaFeature<State, OutputEvent, Input>.createStoreBinder(
    initialState: State,
    scope: CoroutineScope = createStoreScope(),
    block: (InputConsumer<Input>) -> StateUiMapper<State, UiState>
): StoreBinder<UiState, OutputEvent, State, OutputEvent, Input> =
    createStoreBinder(
        feature = this,
        initialState = initialState,
        scope = scope,
        block = block
    )

/**
 * Unlike the single-mapper extension, this one has no default for scope, so callers must pass one.
 */
fun <UiState : Any, UiOutputEvent : Any, State : Any, OutputEvent : Any, Input : Any> SimpleGabaFeature<State, OutputEvent, Input>.createStoreBinder(
    initialState: State,
    scope: CoroutineScope,
    stateBlock: (InputConsumer<Input>) -> StateUiMapper<State, UiState>,
    eventBlock: (InputConsumer<Input>) -> EventUiMapper<OutputEvent, UiOutputEvent>
): StoreBinder<UiState, UiOutputEvent, State, OutputEvent, Input> =
    createStoreBinder(
        feature = this,
        initialState = initialState,
        scope = scope,
        stateBlock = stateBlock,
        eventBlock = eventBlock
    )
