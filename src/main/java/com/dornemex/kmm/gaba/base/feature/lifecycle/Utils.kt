/*
 * Adapts a lifecycle-aware feature into a SimpleGabaFeature whose single input type wraps both
 * lifecycle and feature inputs. Each reduce call dispatches on the wrapper to reduceLifecycleInput
 * or to the feature's own reduce. It then rewraps the returned commands so that their results come
 * back as Feature inputs.
 */
package com.dornemex.kmm.gaba.base.feature.lifecycle

import com.dornemex.kmm.gaba.base.cmd.map
import com.dornemex.kmm.gaba.base.feature.SimpleGabaFeature
import com.dornemex.kmm.gaba.base.next3.Next3
import kotlinx.coroutines.CoroutineScope

fun <State : Any, OutputEvent, Input> LifecycleGabaFeature<State, OutputEvent, Input>.toSimpleGabaFeature(): SimpleGabaFeature<State, OutputEvent, LifecycleOrFeatureInput<Input>> {

    // Captured so the anonymous object below can call the wrapped feature, because inside that
    // object "this" refers to the object itself.
    val feature = this

    return object : SimpleGabaFeature<State, OutputEvent, LifecycleOrFeatureInput<Input>> {
        override fun reduce(
            state: State,
            input: LifecycleOrFeatureInput<Input>
        ): Next3<State, OutputEvent, LifecycleOrFeatureInput<Input>> {
            return when (input) {
                is LifecycleOrFeatureInput.Lifecycle -> {
                    // The destructured state shadows the parameter, so the Next3 built below
                    // carries the reduced state.
                    val (state, cmdList, outputEventList) = feature.reduceLifecycleInput(
                        state,
                        input.input
                    )
                    // Commands yield plain Input values, and wrapping each one in Feature makes
                    // them fit the wrapper type, so commands never produce a Lifecycle input.
                    val mappedCmdList = cmdList.map { it.map<Input, LifecycleOrFeatureInput<Input>> { value -> LifecycleOrFeatureInput.Feature(value) } }
                    val mappedOutputEventList = outputEventList.map { it }
                    Next3(state, mappedCmdList, mappedOutputEventList)
                }
                is LifecycleOrFeatureInput.Feature -> {
                    val (state, cmdList, outputEventList) = feature.reduce(state, input.input)
                    val mappedCmdList = cmdList.map { it.map<Input, LifecycleOrFeatureInput<Input>> { value -> LifecycleOrFeatureInput.Feature(value) } }
                    val mappedOutputEventList = outputEventList.map { it }
                    Next3(state, mappedCmdList, mappedOutputEventList)
                }
            }
        }

        /**
         * Initial inputs are wrapped as Feature, so no lifecycle input is issued at start.
         */
        override fun initialInputs(state: State): List<LifecycleOrFeatureInput<Input>> {
            return feature.initialInputs(state).map {
                LifecycleOrFeatureInput.Feature(it)
            }
        }

        override fun doOnCancel(scope: CoroutineScope, state: State) {
            feature.doOnCancel(scope, state)
        }

    }
}
