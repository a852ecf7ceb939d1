/*
 * A command that feeds a given input back to the dispatcher, optionally after a delay. Each
 * instance is named NextInputCmd0, NextInputCmd1 and so on from one counter shared by all
 * instances.
 */
package com.dornemex.kmm.gaba.base.next3

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicLong

internal class NextInputCmd<Input : Any>(
    private val input: Input,
    private val delay: Long
) : GabaCmd<Input>("NextInputCmd" + nextInputId.getAndIncrement()) {

    /**
     * Returns the launched Job so a caller can cancel it. Cancelling during the delay means the
     * input is never dispatched.
     */
    override fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<Input>): Job {
        return scope.launch {
            if (delay > 0) {
                delay(delay)
            }
            dispatcher(input)
        }
    }

    companion object {
        // Makes every command name unique
        private val nextInputId = AtomicLong()
    }
}
