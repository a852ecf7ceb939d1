/*
 * Collects the given flow into an InitPlayerCollector bound to this view.
 */
package com.dornemex.onrewind.ui

import kotlinx.coroutines.flow.Flow

suspend fun OnRewindPlayerView.collectInitPlayer(initPlayerFlow: Flow<Any>) {
    initPlayerFlow.collect(InitPlayerCollector(this))
}
