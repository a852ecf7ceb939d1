/*
 * Abstract Android view model base that also observes lifecycle events and exposes an IO
 * dispatcher for background work to subclasses.
 */
package com.dornemex.onrewind.ui.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

abstract class BaseViewModel<ANDROID_STATE, OUTPUT_EVENT>() : ViewModel(), DefaultLifecycleObserver {

    protected val bgDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val uiDispatcher: CoroutineDispatcher = Dispatchers.Main
}
