package com.dornemex.kmm.gaba.base.feature.lifecycle

import com.dornemex.kmm.gaba.base.feature.GabaFeature
import com.dornemex.kmm.gaba.base.next3.Next3

/**
 * GabaFeature that impl lifecycle methods
 */
interface LifecycleGabaFeature<State : Any, OutputEvent, Input> :
    GabaFeature<State, OutputEvent, Input> {
    /**
     * Reduce function for processing input lifecycle in [State].
     * it possible to return [OutputEvent]
     * @return [Next3]
     */
    fun reduceLifecycleInput(
        state: State, input: LifecycleInput
    ): Next3<State, OutputEvent, Input>
}
