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

/**
 * Combines the given LiveData values through the [combiner] function into the result LiveData that is
 * being returned. The result live data will be updated whenever any of the given live data is changed.
 *
 * @param aLiveData the first live data
 * @param bLiveData the second live data
 * @param cLiveData the third live data
 * @param dLiveData the fourth live data
 * @param combiner called every time one of the values changed. The return value is set
 */
fun <A, B, C, D, RESULT> combineLatest(aLiveData: LiveData<A>, bLiveData: LiveData<B>,
                                       cLiveData: LiveData<C>, dLiveData: LiveData<D>,
                                       combiner: (aVal: A?, bVal: B?, cVal: C?, dVal: D?) -> RESULT)
        : LiveData<RESULT> {
    // On activation, each source that already holds a value fires once. The combiner can therefore
    // run up to four times in a row with the same inputs.
    return object : CombineLatestLiveData4<A, B, C, D, RESULT>(aLiveData, bLiveData, cLiveData, dLiveData) {
        override fun updateValue(aVal: A?, bVal: B?, cVal: C?, dVal: D?) {
            value = combiner(aVal, bVal, cVal, dVal)
        }
    }
}

/**
 * Combines the given LiveData values through the [combiner] function into the result LiveData that is being
 * returned. The result live data will be updated whenever any of the given live data is changed.
 *
 * @param aLiveData the first live data
 * @param bLiveData the second live data
 * @param cLiveData the third live data
 * @param combiner called every time one of the values changed. The return value is set
 */
fun <A, B, C, RESULT> combineLatest(aLiveData: LiveData<A>, bLiveData: LiveData<B>,
                                    cLiveData: LiveData<C>, combiner: (aVal: A?, bVal: B?, cVal: C?) -> RESULT)
        : LiveData<RESULT> {
    // Writing value must happen on the main thread, and sources posting from elsewhere are
    // delivered there. As with four sources, activation can call the combiner once per set source.
    return object : CombineLatestLiveData3<A, B, C, RESULT>(aLiveData, bLiveData, cLiveData) {
        override fun updateValue(aVal: A?, bVal: B?, cVal: C?) {
            value = combiner(aVal, bVal, cVal)
        }
    }
}

/**
 * Combines the given LiveData pair providing the result pair of live data's value through the [combiner] function to the result LiveData that is being
 * returned. The result live data will be updated whenever the first or second live data is changed.
 *
 * @param aLiveData the first live data
 * @param bLiveData the second live data
 * @param combiner called every time one of the values changed. The return value is set
 */
fun <A, B, RESULT> combineLatest(aLiveData: LiveData<A>, bLiveData: LiveData<B>,
                                 combiner: (aVal: A?, bVal: B?) -> RESULT)
        : LiveData<RESULT> {
    // The combiner also runs when only one side is set, so it must handle a null for the other. If
    // both are set before observation, it runs twice on activation.
    return object : CombineLatestLiveData<A, B, RESULT>(aLiveData, bLiveData) {
        override fun updateValue(aVal: A?, bVal: B?) {
            value = combiner(aVal, bVal)
        }
    }
}
