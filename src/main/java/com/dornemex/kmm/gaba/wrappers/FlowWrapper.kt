/*
 * Holds a Flow and returns it from asFlow; wrap builds one.
 */
package com.dornemex.kmm.gaba.wrappers

import kotlinx.coroutines.flow.Flow

/**
 * Wrapper for the [Flow]
 */
class FlowWrapper<out T>(private val flow: Flow<T>) {
    fun asFlow() = flow
}

fun <T> Flow<T>.wrap(): FlowWrapper<T> = FlowWrapper(this)
