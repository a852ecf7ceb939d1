/*
 * Builds a Default-dispatcher scope whose SupervisorJob keeps one failing child from cancelling
 * the others; the frozen-object checks do nothing.
 */
package com.dornemex.kmm.gaba

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun createStoreScope(): CoroutineScope {
    return CoroutineScope(Dispatchers.Default + SupervisorJob())
}

public fun Any.ensureNeverFrozenObject() = Unit

public fun Any.isFrozenObject(): Boolean = false
