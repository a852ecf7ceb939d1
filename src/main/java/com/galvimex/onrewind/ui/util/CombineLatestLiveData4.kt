/*
 * A MediatorLiveData over four sources: each source emission calls updateValue with every source's
 * latest value, so subclasses recompute one combined result.
 */
package com.galvimex.onrewind.ui.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

abstract class CombineLatestLiveData4<A : Any?, B: Any?, C:Any?, D:Any?, RESULT: Any?>(aLiveData: LiveData<A>, bLiveData: LiveData<B>, cLiveData: LiveData<C>, dLiveData: LiveData<D>) : MediatorLiveData<RESULT>() {

    init {
        // Values are read at callback time, so a source that has not emitted yet is passed as
        // null.
        addSource(aLiveData) { updateValue(aLiveData.value, bLiveData.value, cLiveData.value, dLiveData.value) }
        addSource(bLiveData) { updateValue(aLiveData.value, bLiveData.value, cLiveData.value, dLiveData.value) }
        addSource(cLiveData) { updateValue(aLiveData.value, bLiveData.value, cLiveData.value, dLiveData.value) }
        addSource(dLiveData) { updateValue(aLiveData.value, bLiveData.value, cLiveData.value, dLiveData.value) }
    }

    abstract fun updateValue(aVal: A?, bVal: B?, cVal: C?, dVal: D?)
}
