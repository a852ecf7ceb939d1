/*
 * Contract a runtime drives: starting inputs, a reducer returning state, commands and events, and
 * an optional cancel hook.
 */
package com.dornemex.kmm.gaba.base.feature

import com.dornemex.kmm.gaba.base.next3.Next3
import kotlinx.coroutines.CoroutineScope

interface GabaFeature<State : Any, OutputEvent, Input> {

    fun initialInputs(state: State): List<Input>

    fun reduce(state: State, input: Input): Next3<State, OutputEvent, Input>

    fun doOnCancel(scope: CoroutineScope, state: State) = Unit
}
