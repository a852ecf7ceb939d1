package com.dornemex.kmm.gaba.base.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Implementations may require start() to be called before proceed() or cancel().
 */
interface GabaRuntime {
    val initialState: Any
    val scope: CoroutineScope
    val outputEvents: Flow<Any>
    val state: SharedFlow<Any>

    fun start()
    fun proceed(input: Any)
    fun cancel()
}
