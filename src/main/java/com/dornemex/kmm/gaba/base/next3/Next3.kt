/*
 * Holds the next state plus commands to run and output events to emit, with both lists empty by
 * default.
 */
package com.dornemex.kmm.gaba.base.next3

import com.dornemex.kmm.gaba.base.cmd.GabaCmd

data class Next3<out State : Any, out OutputEvent, out Input>(
    val state: State,
    val cmdList: List<GabaCmd<Input>> = emptyList(),
    val outputEventList: List<OutputEvent> = emptyList()
)
