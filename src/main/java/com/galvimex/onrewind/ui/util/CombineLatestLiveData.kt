package com.galvimex.onrewind.ui.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

abstract class CombineLatestLiveData<A : Any?, B: Any?, RESULT: Any?>(aLiveData: LiveData<A>, bLiveData: LiveData<B>) : MediatorLiveData<RESULT>() {

    /**
     * Either source firing re-reads both current values. A source not yet set arrives as null.
     */
    init {
        addSource(aLiveData) { updateValue(aLiveData.value, bLiveData.value) }
        addSource(bLiveData) { updateValue(aLiveData.value, bLiveData.value) }
    }

    abstract fun updateValue(aVal: A?, bVal: B?)
}
