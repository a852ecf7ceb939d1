/*
 * The contract for launching a command in a coroutine scope with its results sent to a dispatcher,
 * and for checking a job's cancellation or finding its parent job.
 */
package com.dornemex.kmm.gaba.base.store

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

interface GabaCommandExecutor {
    suspend fun <Input> execute(scope: CoroutineScope, cmd: GabaCmd<Input>, dispatcher: ResultDispatcher<Input>)
    suspend fun wasCancelled(job: Job): Boolean
    suspend fun findParentJob(job: Job): Job?
}
