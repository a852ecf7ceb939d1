package com.dornemex.kmm.gaba.base.store.lifecycle

/**
 * Receives the appearance of the screen that shows a store.
 */
interface GabaLifecycle {
    fun onAppear()

    fun onDisappear()
}
