package com.dornemex.kmm.gaba.wrappers

import kotlinx.coroutines.flow.Flow

/**
 * Extension form of the FlowWrapper constructor; each call creates a new wrapper.
 */
fun <T> Flow<T>.wrap(): FlowWrapper<T> = FlowWrapper(this)
