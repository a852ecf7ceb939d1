/*
 * Bridges a Store to an Android view model by mapping store state through mapUI into a StateFlow
 * and routing store output events through handleOutputEvent. Events it does not consume go to
 * outputEvent. Lifecycle start and stop reach the current state when that state implements
 * LifecycleUiState, and clearing cancels the store.
 */
package com.dornemex.onrewind.ui.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.kmm.gaba.base.store.lifecycle.LifecycleUiState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

abstract class GabaViewModel<ANDROID_STATE, STATE : Any, OUTPUT_EVENT : Any>(
    protected val store: Store<STATE, OUTPUT_EVENT>
) : BaseViewModel<ANDROID_STATE, OUTPUT_EVENT>() {

    /**
     * Holds up to 64 unconsumed events, and once it is full the collector suspends on send until
     * outputEvent is read.
     */
    private val outputEventsChannel = Channel<Any>(64)
    open val outputEvent: Flow<Any> = outputEventsChannel.receiveAsFlow()
    open val state: StateFlow<ANDROID_STATE> by lazy {
        // Sharing starts with the first collector, and later updates are mapped on bgDispatcher,
        // but the initial value is mapped on whichever thread first reads state.
        store.state.asStateFlow().map { mapUI(it) }.flowOn(bgDispatcher).stateIn(viewModelScope, started = SharingStarted.Lazily, initialValue = mapUI(store.state.value))
    }

    init {
        viewModelScope.launch {
            store.outputEvents.asFlow().collect {
                if (!handleOutputEvent(it)) outputEventsChannel.send(it)
            }
        }
    }

    /**
     * Returning true consumes the event so it is never sent to outputEvent.
     */
    open fun handleOutputEvent(outputEvent: Any): Boolean {
        return false
    }

    abstract fun mapUI(state: STATE): ANDROID_STATE

    val storeState get() = store.state.value
    override fun onStart(owner: LifecycleOwner) {
        (storeState as? LifecycleUiState)?.onAppear()
    }

    override fun onStop(owner: LifecycleOwner) {
        (storeState as? LifecycleUiState)?.onDisappear()
    }

    override fun onCleared() {
        super.onCleared()
        store.cancel()
    }
}
