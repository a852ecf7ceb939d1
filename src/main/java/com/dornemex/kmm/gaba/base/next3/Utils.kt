/*
 * Builds and reshapes Next3 results. State receivers start a new result, and Next3 receivers
 * append commands or events to a copy. The map functions convert the type parameters. Inputs
 * scheduled with nextInput become NextInputCmd entries in cmdList, so they run alongside the other
 * commands. Appending keeps order, so nextCmd(a).nextCmd(b) holds [a, b].
 */
package com.dornemex.kmm.gaba.base.next3

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.map

fun <State : Any, Input, OutputEvent> State.nextCmd(
    vararg cmd: GabaCmd<Input>
): Next3<State, OutputEvent, Input> {
    return Next3(this, listOf(*cmd))
}

fun <State : Any, Input, OutputEvent> State.nextEvent(
    vararg outputEvent: OutputEvent
): Next3<State, OutputEvent, Input> {
    return Next3(this, outputEventList = outputEvent.toList())
}

fun <State : Any, Input, OutputEvent> State.next(
    cmd: Iterable<GabaCmd<Input>> = emptyList(),
    outputEvent: Iterable<OutputEvent> = emptyList()
): Next3<State, OutputEvent, Input> {
    // toList copies both iterables, so the result does not share the caller's collections.
    return Next3(this, cmd.toList(), outputEvent.toList())
}

fun <State : Any, Input, OutputEvent> Next3<State, OutputEvent, Input>.nextCmd(
    vararg cmd: GabaCmd<Input>
): Next3<State, OutputEvent, Input> {
    // copy keeps the state and events as they are, and only cmdList gets the new commands at its
    // end.
    return copy(cmdList = cmdList + cmd)
}

fun <State : Any, Input, OutputEvent> Next3<State, OutputEvent, Input>.nextEvent(
    vararg outputEvent: OutputEvent
): Next3<State, OutputEvent, Input> {
    return copy(outputEventList = outputEventList + outputEvent)
}

fun <State : Any, Input : Any, OutputEvent> State.nextInput(
    input: Input
): Next3<State, OutputEvent, Input> {
    return nextInputDelayed(input, delay = 0L)
}

fun <State : Any, Input : Any, OutputEvent> State.nextInputDelayed(
    input: Input,
    delay: Long
): Next3<State, OutputEvent, Input> {
    // A negative delay throws IllegalArgumentException. A delay of zero means NextInputCmd
    // dispatches without waiting.
    require(delay >= 0)
    // Starts a result whose only command is the scheduled input, with no output events.
    return Next3(this, cmdList = listOf(NextInputCmd(input, delay)))
}

fun <State : Any, Input : Any, OutputEvent> Next3<State, OutputEvent, Input>.nextInput(
    input: Input
): Next3<State, OutputEvent, Input> {
    return nextInputDelayed(input, delay = 0L)
}

fun <State : Any, Input : Any, OutputEvent> Next3<State, OutputEvent, Input>.nextInputDelayed(
    input: Input,
    delay: Long
): Next3<State, OutputEvent, Input> {
    require(delay >= 0)
    // Appended after any commands already present, so the queued input comes after them in
    // cmdList.
    return copy(cmdList = cmdList + NextInputCmd(input, delay))
}

fun <State1 : Any, Input1, OutputEvent1, State2 : Any, Input2, OutputEvent2> Next3<State1, OutputEvent1, Input1>.map(
    stateMapper: (State1) -> State2,
    inputMapper: (Input1) -> Input2,
    eventMapper: (OutputEvent1) -> OutputEvent2
): Next3<State2, OutputEvent2, Input2> {
    // Converts all three parts at once. Each command goes through GabaCmd.map with inputMapper.
    return Next3(
        state = stateMapper(state),
        cmdList = cmdList.map { it.map { input -> inputMapper(input) } },
        outputEventList = outputEventList.map(eventMapper)
    )
}

fun <State1 : Any, Input1, OutputEvent1, Input2> Next3<State1, OutputEvent1, Input1>.mapInput(
    inputMapper: (Input1) -> Input2
): Next3<State1, OutputEvent1, Input2> {
    return Next3(
        state = state,
        cmdList = cmdList.map { it.map { input -> inputMapper(input) } },
        outputEventList = outputEventList.map { it }
    )
}

fun <State1 : Any, Input1, OutputEvent1, OutputEvent2> Next3<State1, OutputEvent1, Input1>.mapOutputEvent(
    eventMapper: (OutputEvent1) -> OutputEvent2
): Next3<State1, OutputEvent2, Input1> {
    return Next3(
        state = state,
        cmdList = cmdList.map { it.map { input -> input } },
        outputEventList = outputEventList.map(eventMapper)
    )
}

fun <State1 : Any, Input1, OutputEvent1, State2 : Any> Next3<State1, Input1, OutputEvent1>.mapState(
    stateMapper: (State1) -> State2
): Next3<State2, Input1, OutputEvent1> {
    return Next3(
        state = stateMapper(state),
        cmdList = cmdList.map { it.map { input -> input } },
        outputEventList = outputEventList.map { it }
    )
}

/**
 * Function forms of the builders above, for reducers that name the state first.
 */
fun <State : Any, Input, OutputEvent> next(
    state: State,
    cmds: List<GabaCmd<Input>> = emptyList(),
    events: List<OutputEvent> = emptyList()
): Next3<State, OutputEvent, Input> = Next3(state, cmds, events)

/**
 * The next function above stores the given lists without copying, unlike State.next. This function
 * and nextCmd each wrap their single item in a one-element list.
 */
fun <State : Any, Input, OutputEvent> nextEvent(state: State, event: OutputEvent): Next3<State, OutputEvent, Input> =
    Next3(state, outputEventList = listOf(event))

fun <State : Any, Input, OutputEvent> nextCmd(state: State, cmd: GabaCmd<Input>): Next3<State, OutputEvent, Input> =
    Next3(state, cmdList = listOf(cmd))

/**
 * JvmName is needed because, on the JVM, this function and the State.nextInput extension both
 * compile to a static method taking the state and the input. Without it the two would clash.
 */
@JvmName("nextInputOf")
fun <State : Any, Input : Any, OutputEvent> nextInput(state: State, input: Input): Next3<State, OutputEvent, Input> =
    state.nextInputDelayed(input, delay = 0L)
