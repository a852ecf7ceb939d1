/*
 * Pairs a new state with the commands to run after reaching it.
 */
package com.dornemex.kmm.gaba.base.next

import com.dornemex.kmm.gaba.base.cmd.GabaCmd

data class Next2<State : Any, Input>(
    val state: State,
    val cmdList: List<GabaCmd<Input>>
)
