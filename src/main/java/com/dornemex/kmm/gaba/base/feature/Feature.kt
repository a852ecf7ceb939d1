/*
 * Base class for a feature whose subclass supplies initialInputs, reduce, produceEvent and an
 * optional doOnCancel. start() must be called exactly once before toStore or the observe methods
 * are used. It builds a GabaRuntimeImpl from an adapter that merges each reduce result and the
 * optional event into a Next3, then starts that runtime. toStore maps the runtime's state into a
 * UI state and forwards UI inputs to runtime.proceed.
 */
package com.dornemex.kmm.gaba.base.feature

import com.dornemex.kmm.gaba.base.next.Next2
import com.dornemex.kmm.gaba.base.next3.Next3
import com.dornemex.kmm.gaba.base.runtime.GabaRuntime
import com.dornemex.kmm.gaba.base.runtime.GabaRuntimeImpl
import com.dornemex.kmm.gaba.base.store.InputConsumer
import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.kmm.gaba.base.store.binder.GabaBinder
import com.dornemex.kmm.gaba.wrappers.FlowWrapper
import com.dornemex.kmm.gaba.wrappers.StateFlowWrapper
import com.dornemex.kmm.gaba.wrappers.wrap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

abstract class Feature<State : Any, OutputEvent : Any, Input : Any> :
    GabaBinder<State, OutputEvent, Input>() {

    /**
     * Assigned only in start(). Reading runtime before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _runtime: GabaRuntimeImpl<State, OutputEvent, Input>

    private var started: Boolean = false

    private lateinit var scope: CoroutineScope

    private lateinit var initialState: State

    override val runtime: GabaRuntime<State, OutputEvent, Input>
        get() {
            return _runtime
        }

    fun start(
        initialState: State,
        scope: CoroutineScope
    ): Feature<State, OutputEvent, Input> {
        // A second call throws before anything is reassigned, so the runtime is built at most once
        // per instance.
        if (started) throw Exception("Feature already started")
        this.scope = scope
        this.initialState = initialState
        started = true
        _runtime = GabaRuntimeImpl(
            initialState = initialState,
            scope = scope,
            feature = object : GabaFeature<State, OutputEvent, Input> {
                override fun reduce(state: State, input: Input): Next3<State, OutputEvent, Input> {
                    val fromReducer = this@Feature.reduce(state, input)
                    // produceEvent receives the same pre-reduction state and input as reduce, not
                    // the state reduce returns.
                    val produceEvent = this@Feature.produceEvent(state, input)
                    return Next3(
                        state = fromReducer.state,
                        cmdList = fromReducer.cmdList,
                        outputEventList = listOfNotNull(produceEvent)
                    )
                }

                override fun initialInputs(state: State): List<Input> {
                    return this@Feature.initialInputs(state)
                }

                override fun doOnCancel(scope: CoroutineScope, state: State) {
                    this@Feature.doOnCancel(scope, state)
                }
            }
        )
        // Runs only after _runtime, scope and initialState are assigned, because the runtime may
        // call back into the adapter as soon as it starts.
        runtime.start()
        return this
    }

    abstract fun initialInputs(state: State): List<Input>

    abstract fun reduce(state: State, input: Input): Next2<State, Input>

    abstract fun produceEvent(state: State, input: Input): OutputEvent?

    open fun doOnCancel(scope: CoroutineScope, state: State) {
        return
    }


    /**
     * Throws unless started. uiMapper receives a consumer so the UI state can carry callbacks that
     * feed inputs back into the runtime.
     */
    fun <UIState : Any> toStore(uiMapper: (InputConsumer<Input>, State) -> UIState): Store<UIState, OutputEvent> {
        checkIsStarted()
        val consumer = InputConsumer<Input> {
            runtime.proceed(it)
        }
        return object : Store<UIState, OutputEvent>() {

            override val outputEvents: FlowWrapper<OutputEvent> =
                runtime.outputEvents.wrap()

            override val state: StateFlowWrapper<UIState> =
                runtime.state.map { uiMapper(consumer, it) }
                    .stateIn(
                        scope = this@Feature.scope,
                        started = SharingStarted.Lazily,
                        initialValue = uiMapper(consumer, this@Feature.initialState)
                    )
                    .wrap()

            override fun cancel() {
                // Cancelling the store cancels the whole runtime, not just this view.
                runtime.cancel()
            }
        }
    }

    /**
     * Final so that subclasses cannot skip the started check before the binder wires up the
     * source.
     */
    final override fun <State1 : Any> observeStateFrom(
        source: GabaBinder<State1, *, *>,
        observeBy: (State1) -> Any?,
        observerMapper: (State1) -> Input?
    ) {
        checkIsStarted()
        super.observeStateFrom(source, observeBy, observerMapper)
    }

    final override fun <OutputEvent1 : Any> observeEventsFrom(
        source: GabaBinder<*, OutputEvent1, *>,
        observerMapper: (OutputEvent1) -> Input?
    ) {
        checkIsStarted()
        super.observeEventsFrom(source, observerMapper)
    }

    val isStarted: Boolean
        get() = started

    private fun checkIsStarted() {
        if (!started) throw Exception("Feature is not started. Have you invoke .start() function?")
    }
}
