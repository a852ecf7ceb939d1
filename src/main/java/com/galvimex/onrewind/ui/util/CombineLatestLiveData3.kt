/*
 * A MediatorLiveData over three sources: any emission calls updateValue with the current values of
 * all three, and subclasses set the combined result there.
 */
package com.galvimex.onrewind.ui.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

abstract class CombineLatestLiveData3<A : Any?, B: Any?, C:Any?, RESULT: Any?>(aLiveData: LiveData<A>, bLiveData: LiveData<B>, cLiveData: LiveData<C>) : MediatorLiveData<RESULT>() {

    init {
        // Sources that have not emitted yet arrive as null.
        addSource(aLiveData) { updateValue(aLiveData.value, bLiveData.value, cLiveData.value) }
        addSource(bLiveData) { updateValue(aLiveData.value, bLiveData.value, cLiveData.value) }
        addSource(cLiveData) { updateValue(aLiveData.value, bLiveData.value, cLiveData.value) }
    }

    abstract fun updateValue(aVal: A?, bVal: B?, cVal: C?)
}
