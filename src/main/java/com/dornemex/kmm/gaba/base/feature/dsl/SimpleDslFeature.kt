/*
 * Builds a feature from a configuration block: the block runs once, at construction, against a
 * Builder, and the overridden methods then call the reducer and initial-input functions it stored.
 */
package com.dornemex.kmm.gaba.base.feature.dsl

import com.dornemex.kmm.gaba.base.feature.SimpleGabaFeature
import com.dornemex.kmm.gaba.base.next3.Next3

/**
 * A [SimpleGabaFeature] whose reducer and initial inputs are set in [builder]. Without a reducer an
 * input leaves the state as it is.
 */
open class SimpleDslFeature<State : Any, Input, Deps, OutputEvent>(
    val initialState: State,
    builder: Builder<State, Input, OutputEvent>.() -> Unit
) : SimpleGabaFeature<State, OutputEvent, Input> {

    class Builder<State : Any, Input, OutputEvent> {
        internal var reducer: (State, Input) -> Next3<State, OutputEvent, Input> = { state, _ -> Next3(state) }
        internal var initial: (State) -> List<Input> = { emptyList() }

        fun reduce(reducer: (state: State, input: Input) -> Next3<State, OutputEvent, Input>) {
            this.reducer = reducer
        }

        fun initialInputs(initial: (state: State) -> List<Input>) {
            this.initial = initial
        }
    }

    /**
     * A block that calls reduce twice keeps only the last reducer; one that never calls
     * initialInputs leaves the empty list default.
     */
    private val dsl = Builder<State, Input, OutputEvent>().apply(builder)

    /**
     * Evaluated on every call, with the state passed in.
     */
    override fun initialInputs(state: State): List<Input> = dsl.initial(state)

    override fun reduce(state: State, input: Input): Next3<State, OutputEvent, Input> = dsl.reducer(state, input)
}
