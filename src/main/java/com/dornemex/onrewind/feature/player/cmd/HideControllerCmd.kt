/*
 * Launches a job that waits the given delay, 8000 ms by default, and then dispatches a soft
 * visibility event with false to the controller. Cancelling the job before the delay ends means
 * the event is never sent.
 */
package com.dornemex.onrewind.feature.player.cmd

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import com.dornemex.onrewind.domain.models.player.VisibilityEvent
import com.dornemex.onrewind.feature.player.PlayerInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HideControllerCmd(
    val delay: Long = 8000L
) : GabaCmd<PlayerInput>() {

    override fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<PlayerInput>): Job {
        return scope.launch {
            delay(delay)
            dispatcher.invoke(
                PlayerInput.Controller.NewVisibilityEvent(
                    VisibilityEvent.Soft(false)
                )
            )
        }
    }
}
