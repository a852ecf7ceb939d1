package com.dornemex.kmm.gaba.wrappers

import kotlinx.coroutines.flow.StateFlow

/**
 * Like Flow.wrap, but keeps the StateFlow type so callers can read value.
 */
fun <T : Any> StateFlow<T>.wrap() = StateFlowWrapper(this)
