/*
 * Holds a StateFlow, returns it from asStateFlow and reads its current value through value; wrap
 * builds one.
 */
package com.dornemex.kmm.gaba.wrappers

import kotlinx.coroutines.flow.StateFlow

/**
 * Wrapper for the [StateFlow]
 */
class StateFlowWrapper<out T : Any>(private val flow: StateFlow<T>) {
    fun asStateFlow() = flow
    val value: T get() = flow.value
}

fun <T : Any> StateFlow<T>.wrap() = StateFlowWrapper(this)
