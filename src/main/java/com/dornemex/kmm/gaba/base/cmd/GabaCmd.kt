package com.dornemex.kmm.gaba.base.cmd

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * A command is identified by its key. Execute returns null when it launches no job.
 */
abstract class GabaCmd<out Input> {

    val key: GabaKey

    // Key is derived from the concrete command class and the given id
    constructor(id: String = "") {
        this.key = this::class.gabaKey(id)
    }

    constructor(key: GabaKey) {
        this.key = key
    }

    abstract fun execute(
        scope: CoroutineScope,
        dispatcher: ResultDispatcher<Input>
    ): Job?
}
