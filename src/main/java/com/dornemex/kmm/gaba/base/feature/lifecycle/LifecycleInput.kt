package com.dornemex.kmm.gaba.base.feature.lifecycle

/**
 * Appearance of the screen that shows a feature's state.
 */
sealed class LifecycleInput {
    data object OnAppear : LifecycleInput()

    data object OnDisappear : LifecycleInput()
}
