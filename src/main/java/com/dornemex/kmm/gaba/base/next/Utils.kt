/*
 * Builds and transforms Next2 values. The next overloads wrap a receiver state with commands,
 * while bimap, mapState, plus and setState each return a new Next2 and leave the original
 * unchanged.
 */
package com.dornemex.kmm.gaba.base.next

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.map

fun <State : Any, Input : Any> State.next(block: (State) -> GabaCmd<Input>): Next2<State, Input> {
    // block receives the receiver itself. Its single command resolves to the vararg overload,
    // which gives a one-item list.
    return next(block(this))
}

fun <State : Any, Input : Any> State.nextIterable(block: (State) -> Iterable<GabaCmd<Input>>): Next2<State, Input> {
    return next(block(this))
}

fun <State : Any, Input> State.next(vararg cmd: GabaCmd<Input>): Next2<State, Input> {
    return Next2(this, listOf(*cmd))
}

fun <State : Any, Input> State.next(cmd: Iterable<GabaCmd<Input>>): Next2<State, Input> {
    // Copies the elements into a fresh list, so later changes to the passed collection do not
    // reach the result.
    return Next2(this, mutableListOf<GabaCmd<Input>>().apply { addAll(cmd) })
}

fun <A : Any, B, C : Any, D> Next2<A, B>.bimap(f1: (A) -> C, f2: (B) -> D): Next2<C, D> {
    return f1(state).next(cmdList.map { it.map(f2) })
}

fun <OldState : Any, NewState : Any, Input> Next2<OldState, Input>.mapState(block: (OldState) -> NewState): Next2<NewState, Input> {
    return block(state).next(cmdList)
}

fun <State : Any, Input> Next2<State, Input>.plus(cmd: GabaCmd<Input>): Next2<State, Input> {
    return Next2(state, cmdList + cmd)
}

fun <State : Any, Input> Next2<State, Input>.plus(cmdList: List<GabaCmd<Input>>): Next2<State, Input> {
    return Next2(state, this.cmdList + cmdList)
}

fun <State : Any, Input> Next2<State, Input>.setState(block: (State) -> Next2<State, Input>): Next2<State, Input> {
    // The commands from block come first and the existing ones are appended after them, so
    // existing [a] with a block result of [b] gives [b, a].
    return block(state).plus(cmdList)
}
