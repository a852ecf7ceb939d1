/*
 * Runs a feature as a serial loop: start() launches one coroutine in scope that drains an
 * unbounded input channel, reduces each input against the current state, emits the output events
 * and any changed state, then passes the commands to the executor. Command results return through
 * a ResultDispatcher that enqueues them tagged with their parent job, so results of cancelled
 * commands get dropped. proceed and cancel throw unless start() was called first.
 */
package com.dornemex.kmm.gaba.base.runtime

import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import com.dornemex.kmm.gaba.base.feature.GabaFeature
import com.dornemex.kmm.gaba.base.store.GabaCommandExecutor
import com.dornemex.kmm.gaba.base.store.SimpleExecutor
import com.dornemex.kmm.gaba.createStoreScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class GabaRuntimeImpl<State : Any, OutputEvent, Input>(
    override val initialState: State,
    override val scope: CoroutineScope = createStoreScope(),
    private val commandExecutor: GabaCommandExecutor = SimpleExecutor(),
    private val feature: GabaFeature<State, OutputEvent, Input>
) : GabaRuntime<State, OutputEvent, Input> {

    private var isStarted = false

    /**
     * Replay of 1 keeps the last event, and the unbounded extra buffer means emit does not suspend
     * the loop.
     */
    private val outputEventsSharedFlow = MutableSharedFlow<OutputEvent>(
        replay = 1,
        extraBufferCapacity = Int.MAX_VALUE
    )

    /**
     * Re-shared in scope with no replay, starting upstream at the first subscriber.
     */
    override val outputEvents: SharedFlow<OutputEvent> by lazy {
        outputEventsSharedFlow.asSharedFlow()
            .shareIn(scope, SharingStarted.Lazily, 0)
    }

    private val stateSharedFlow = MutableSharedFlow<State>(
        replay = 1,
        extraBufferCapacity = Int.MAX_VALUE
    )

    override val state: SharedFlow<State> by lazy {
        stateSharedFlow.asSharedFlow()
    }

    private val inputOrderChannel = Channel<InputWithJob<Input>>(Int.MAX_VALUE)

    override fun start() {
        if (isStarted) return
        isStarted = true

        val resultDispatcher: ResultDispatcher<Input> = object : ResultDispatcher<Input> {
            override suspend fun invoke(input: Input) {
                val job = currentCoroutineContext()[Job]
                val parentJob = job?.let { commandExecutor.findParentJob(it) }
                // A result is enqueued while its coroutine is active, or afterwards if the
                // executor still knows a parent job; otherwise it is discarded.
                if (job != null && job.isActive) {
                    proceed(InputWithJob(input, parentJob))
                } else if (parentJob != null) {
                    proceed(InputWithJob(input, parentJob))
                }
            }
        }

        scope.launch {
            stateSharedFlow.emit(initialState)

            for (job in inputOrderChannel) {
                // Inputs tagged with a job the executor reports as cancelled are skipped; inputs
                // from the public proceed carry no job and are always reduced.
                if (job.job?.let { commandExecutor.wasCancelled(it) } == true) {
                    continue
                }
                // The replay slot holds the latest state, so first() returns at once after
                // initialState was emitted.
                val oldState = state.first()
                val (newState, commands, outputEvents) = feature.reduce(oldState, job.input)

                outputEvents.forEach {
                    outputEventsSharedFlow.emit(it)
                }

                // An equal state is not emitted again, so state collectors see only changes.
                if (oldState != newState) {
                    stateSharedFlow.emit(newState)
                }

                commands.forEach { cmd ->
                    commandExecutor.execute(
                        scope = scope,
                        cmd = cmd,
                        dispatcher = resultDispatcher
                    )
                }
            }
        }

        // Sent after the loop is launched; the channel buffers them until it runs.
        feature.initialInputs(initialState).forEach {
            proceed(it)
        }
    }

    override fun proceed(input: Input) {
        checkIsStarted()
        proceed(InputWithJob(input))
    }

    private fun proceed(job: InputWithJob<Input>) {
        checkIsStarted()
        // After the scope is cancelled, inputs are discarded; trySend on the unbounded channel
        // does not suspend.
        if (scope.isActive) {
            inputOrderChannel.trySend(job)
        }
    }

    override fun cancel() {
        checkIsStarted()
        if (scope.isActive) {
            // doOnCancel receives the latest state before the scope is cancelled.
            scope.launch {
                val currentState = state.first()
                feature.doOnCancel(scope, currentState)
                scope.cancel()
            }
        } else {
            scope.cancel()
        }
    }

    /**
     * Pairs an input with the job of the command that produced it, or null for external inputs.
     */
    private class InputWithJob<Input>(
        val input: Input,
        val job: Job? = null
    )


    private fun checkIsStarted() {
        if (!isStarted) throw Exception("Feature is not started. Have you invoke .start() function?")
    }
}
