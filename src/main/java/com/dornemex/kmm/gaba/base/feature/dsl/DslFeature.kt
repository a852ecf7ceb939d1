/*
 * Lets subclasses write reduction as edits to a NextBuilder instead of building a Next2
 * themselves.
 */
package com.dornemex.kmm.gaba.base.feature.dsl

import com.dornemex.kmm.gaba.base.feature.Feature
import com.dornemex.kmm.gaba.base.next.Next2

abstract class DslFeature<State : Any, OutputEvent : Any, Input : Any> : Feature<State, OutputEvent, Input>() {

    abstract fun reduce(builder: NextBuilder<State, Input>, input: Input)
    final override fun reduce(state: State, input: Input): Next2<State, Input> {
        val builder = NextBuilder<State, Input>(state, mutableListOf())
        // The abstract overload may replace builder.state and add commands, and whatever it leaves
        // there becomes the result.
        reduce(builder, input)
        return Next2(builder.state, builder.cmdList)
    }
}
