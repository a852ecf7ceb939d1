/*
 * Builds a Store or StoreBinder from a lifecycle feature. It converts the feature to a simple
 * feature, starts a GabaRuntimeImpl on the given scope, and then hands the caller's blocks input
 * consumers that route into that runtime. The state block gets a consumer that can also send
 * lifecycle events, while the event block gets one that takes only feature inputs. The two shorter
 * overloads delegate to the full one.
 */
package com.dornemex.kmm.gaba.base.store.lifecycle

import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleGabaFeature
import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleOrFeatureInput
import com.dornemex.kmm.gaba.base.feature.lifecycle.toSimpleGabaFeature
import com.dornemex.kmm.gaba.base.runtime.GabaRuntime
import com.dornemex.kmm.gaba.base.runtime.GabaRuntimeImpl
import com.dornemex.kmm.gaba.base.store.EventUiMapper
import com.dornemex.kmm.gaba.base.store.InputConsumer
import com.dornemex.kmm.gaba.base.store.StateUiMapper
import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.kmm.gaba.base.store.binder.StoreBinder
import com.dornemex.kmm.gaba.createStoreScope

import kotlinx.coroutines.CoroutineScope

/**
 * Builds the full binder and returns only its store.
 */
fun <UiState : LifecycleUiState, State : Any, OutputEvent : Any, Input : Any> LifecycleGabaFeature<State, OutputEvent, Input>.createStore(
    initialState: State,
    scope: CoroutineScope = createStoreScope(),
    block: (LifecycleInputConsumer<Input>) -> StateUiMapper<State, UiState>
): Store<UiState, OutputEvent> = createStoreBinder(initialState, scope, block).store

/**
 * Uses an identity event mapper, so UI output events are the feature's own output events and the
 * consumer given to that mapper block goes unused.
 */
fun <UiState : LifecycleUiState, State : Any, OutputEvent : Any, Input : Any> LifecycleGabaFeature<State, OutputEvent, Input>.createStoreBinder(
    initialState: State,
    scope: CoroutineScope = createStoreScope(),
    block: (LifecycleInputConsumer<Input>) -> StateUiMapper<State, UiState>
): StoreBinder<UiState, OutputEvent, State, OutputEvent, Input> = createStoreBinder(
    initialState, scope, block
) { EventUiMapper { it } }

fun <UiState : LifecycleUiState, UiOutputEvent : Any, State : Any, OutputEvent : Any, Input : Any> LifecycleGabaFeature<State, OutputEvent, Input>.createStoreBinder(
    initialState: State,
    scope: CoroutineScope = createStoreScope(),
    stateBlock: (LifecycleInputConsumer<Input>) -> StateUiMapper<State, UiState>,
    eventBlock: (InputConsumer<Input>) -> EventUiMapper<OutputEvent, UiOutputEvent>
): StoreBinder<UiState, UiOutputEvent, State, OutputEvent, Input> {
    val simpleFeature = toSimpleGabaFeature()
    val gabaRuntime = GabaRuntimeImpl(initialState = initialState, feature = simpleFeature, scope = scope)

    // Started before either block is called, so the consumers the blocks receive already point at
    // a started runtime.
    gabaRuntime.start()

    // Passes already wrapped inputs through unchanged; the lifecycle consumer built on it does the
    // wrapping.
    val featureInputConsumer = InputConsumer<LifecycleOrFeatureInput<Input>> { gabaRuntime.proceed(it) }

    // Exposes the runtime with plain feature inputs, wrapping each one as a feature input
    val runtimeWrapper = object : GabaRuntime<State, OutputEvent, Input> {
        override val initialState = gabaRuntime.initialState
        // Reports the scope argument of this function, the same one given to the runtime.
        override val scope: CoroutineScope = scope
        override val outputEvents = gabaRuntime.outputEvents
        override val state = gabaRuntime.state

        override fun cancel() {
            gabaRuntime.cancel()
        }

        override fun start() {
            gabaRuntime.start()
        }

        // Wraps each input as Feature, so holders of this wrapper never build
        // LifecycleOrFeatureInput themselves.
        override fun proceed(input: Input) {
            gabaRuntime.proceed(LifecycleOrFeatureInput.Feature(input))
        }
    }
    val lifecycleInputConsumer = LifecycleInputConsumer<Input>(featureInputConsumer)

    // Only the state block receives the lifecycle-capable consumer, so appear and disappear events
    // can come only from the state side.
    val stateMapper = stateBlock(lifecycleInputConsumer)

    // Goes through runtimeWrapper, so inputs from the event side are always wrapped as Feature and
    // cannot carry lifecycle events.
    val featureRuntimeInputConsumer = InputConsumer<Input> { runtimeWrapper.proceed(it) }

    val eventMapper = eventBlock(featureRuntimeInputConsumer)

    // The binder gets the wrapper rather than the raw runtime, so its input type is the plain
    // Input.
    return StoreBinder(runtimeWrapper, stateMapper, eventMapper)
}
