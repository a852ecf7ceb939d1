package com.dornemex.onrewind.util

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * A shared flow that keeps its latest value for new collectors and has room for a burst of
 * values, so that tryEmit from a callback never fails (the oldest buffered value is dropped).
 */
fun <T> MutableSharedFlowWithCapacity(): MutableSharedFlow<T> =
    MutableSharedFlow(replay = 1, extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

/**
 * Hands each value on to [collector] as it passes.
 */
fun <T> Flow<T>.onEachCollector(collector: FlowCollector<T>): Flow<T> = onEach { collector.emit(it) }

/**
 * Combines each value of this flow with the latest value of [other]; values that come before
 * [other] has one are dropped.
 */
fun <A, B, R> Flow<A>.withLatestFrom(other: Flow<B>, transform: suspend (A, B) -> R): Flow<R> = flow {
    coroutineScope {
        val latest = MutableStateFlow<Any?>(Unset)
        val job = launch { other.collect { latest.value = it } }
        try {
            collect { a ->
                val b = latest.value
                @Suppress("UNCHECKED_CAST")
                if (b !== Unset) emit(transform(a, b as B))
            }
        } finally {
            job.cancel()
        }
    }
}

private object Unset
