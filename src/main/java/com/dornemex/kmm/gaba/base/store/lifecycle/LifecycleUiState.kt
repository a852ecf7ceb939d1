package com.dornemex.kmm.gaba.base.store.lifecycle

/**
 * A UI state that hands the screen's appearance back to its feature.
 */
interface LifecycleUiState : GabaLifecycle
