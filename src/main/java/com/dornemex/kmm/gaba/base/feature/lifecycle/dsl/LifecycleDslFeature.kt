package com.dornemex.kmm.gaba.base.feature.lifecycle.dsl

import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleGabaFeature
import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleInput
import com.dornemex.kmm.gaba.base.next3.Next3

/**
 * A [LifecycleGabaFeature] whose subclass overrides only what it handles: by default there are no
 * initial inputs and an input, or a lifecycle input, leaves the state as it is.
 */
abstract class LifecycleDslFeature<State : Any, Input, OutputEvent> : LifecycleGabaFeature<State, OutputEvent, Input> {

    override fun initialInputs(state: State): List<Input> = emptyList()

    override fun reduce(state: State, input: Input): Next3<State, OutputEvent, Input> = Next3(state)

    override fun reduceLifecycleInput(state: State, input: LifecycleInput): Next3<State, OutputEvent, Input> = Next3(state)
}
