/*
 * Mutable holder for the state and commands that a DslFeature reduction builds up.
 */
package com.dornemex.kmm.gaba.base.feature.dsl

import com.dornemex.kmm.gaba.base.cmd.GabaCmd

class NextBuilder<State : Any, Input>(state: State, cmdList: MutableList<GabaCmd<Input>>) {
    var state: State = state
    val cmdList: MutableList<GabaCmd<Input>> = cmdList

}
