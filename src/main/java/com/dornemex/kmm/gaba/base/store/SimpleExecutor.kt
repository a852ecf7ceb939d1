package com.dornemex.kmm.gaba.base.store

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Only one job with the same key can be executed.
 * Any nested jobs will also be cancelled if the parent job was cancelled
 */
class SimpleExecutor : GabaCommandExecutor {
    private val jobMap = MutableStateFlow<Map<Any, Job?>>(mutableMapOf())

    private val mutex = Mutex()

    override suspend fun <Input> execute(
        scope: CoroutineScope,
        cmd: GabaCmd<Input>,
        dispatcher: ResultDispatcher<Input>
    ) {
        // The lock makes the read, cancel and replace one step, so two commands with the same key
        // never both stay tracked.
        mutex.withLock {
            // Works on a copy and then assigns it, so readers of the flow only ever see a whole
            // map.
            val map = jobMap.value.toMutableMap()
            map.values.removeAll { it == null || it.isCompleted }

            // cancel the current job
            val currJob = map[cmd.key]
            currJob?.cancel()

            // launch a new job
            map[cmd.key] = cmd.execute(scope, dispatcher)
            jobMap.value = map
        }
    }

    override suspend fun wasCancelled(job: Job): Boolean = mutex.withLock {
        val filterNotNull = jobMap.value.values.filterNotNull()
        // True once the job is no longer a value in the map, for example after a newer command
        // with the same key replaced it. Also true for a job that was never registered. A job
        // that completed without being cancelled may have been removed as completed; the results
        // it dispatched before that still count.
        (job.isCancelled || !job.isCompleted) && filterNotNull.none { it == job }
    }

    override suspend fun findParentJob(job: Job): Job? = mutex.withLock {
        jobMap.value.values.filterNotNull().firstOrNull { root -> isParentOf(root, job) }
    }

    /**
     * Searches the parent's child tree depth first. Matches when node is the parent itself or any
     * descendant.
     */
    private fun isParentOf(parent: Job, node: Job?): Boolean {
        if (node == null) {
            return false
        }
        if (node == parent) {
            return true
        }
        else {
            return parent.children.any { child ->
                isParentOf(child, node)
            }
        }
    }
}
