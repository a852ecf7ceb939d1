/*
 * Factory functions wrap a listener and up to three captured arguments into a ClickHandler, and
 * calling click later passes those stored arguments to the listener.
 */
package com.dornemex.resources.entity.util

import androidx.compose.runtime.Immutable

@Immutable
abstract class ClickHandler {
    abstract fun click()
}

/**
 * Each call allocates a new handler instance.
 */
fun onClick(clickListener: () -> Unit): ClickHandler = NoParamClickHandlerImpl(clickListener)

fun <T> onClick(data: T, clickListener: (T) -> Unit): ClickHandler =
    SingleParamClickHandlerImpl(data, clickListener)

fun <T1, T2> onClick(data1: T1, data2: T2, clickListener: (T1, T2) -> Unit): ClickHandler =
    DoubleParamClickHandlerImpl(data1, data2, clickListener)

fun <T1, T2, T3> onClick(
    data1: T1,
    data2: T2,
    data3: T3,
    clickListener: (T1, T2, T3) -> Unit
): ClickHandler = TripleParamClickHandlerImpl(data1, data2, data3, clickListener)
