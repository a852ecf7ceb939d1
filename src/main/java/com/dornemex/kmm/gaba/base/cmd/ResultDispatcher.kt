/*
 * Suspending callback that a running command uses to send each result back.
 */
package com.dornemex.kmm.gaba.base.cmd

fun interface ResultDispatcher<in Input> {
    suspend operator fun invoke(input: Input)
}
