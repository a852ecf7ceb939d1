/*
 * Base ViewModel that keeps at most one data subscription, which subclasses build in
 * subscribeData. Each load disposes the previous Disposable before storing the new one, and
 * clearing the ViewModel disposes it.
 */
package com.galvimex.onrewind.ui.stats.common.viewmodel

import androidx.lifecycle.ViewModel

import io.reactivex.disposables.Disposable

abstract class BaseStateViewModel<DATA> : ViewModel() {

    open val baseDataState = BaseDataState<DATA>()

    private var disposable: Disposable? = null

    private fun isNoData() = !baseDataState.hasData()

    protected abstract fun subscribeData(force: Boolean): Disposable?

    protected fun firstLoad() {
        loadData(true)
    }

    protected open fun loadData(force: Boolean) {
        disposable?.dispose()
        disposable = subscribeData(force)
    }

    /**
     * By default the load is forced only while the state holds no usable data.
     */
    open fun reloadData(force: Boolean = isNoData()) {
        loadData(force)
    }

    open fun stopLoading() {
        disposable?.dispose()
    }

    override fun onCleared() {
        stopLoading()
    }
}
