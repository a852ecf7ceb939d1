/*
 * Contract for a runtime that takes inputs after start(), publishes state and output events as
 * flows, and can be cancelled.
 */
package com.dornemex.kmm.gaba.base.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface GabaRuntime<State : Any, OutputEvent, Input> {
    val initialState: State
    val scope: CoroutineScope
    val outputEvents: Flow<OutputEvent>
    val state: SharedFlow<State>

    fun start()
    fun proceed(input: Input)
    fun cancel()
}
