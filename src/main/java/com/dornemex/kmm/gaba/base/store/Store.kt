package com.dornemex.kmm.gaba.base.store

import com.dornemex.kmm.gaba.wrappers.FlowWrapper
import com.dornemex.kmm.gaba.wrappers.StateFlowWrapper

/**
 * Provides access to the current [state] and the flow of [outputEvents].
 */
abstract class Store<out State : Any, out OutputEvent : Any> {

    abstract fun cancel()

    /**
     * State and OutputEvent are covariant, so a Store of subtypes can be used where a Store of
     * supertypes is expected.
     */
    abstract val state: StateFlowWrapper<State>

    abstract val outputEvents: FlowWrapper<OutputEvent>
}
