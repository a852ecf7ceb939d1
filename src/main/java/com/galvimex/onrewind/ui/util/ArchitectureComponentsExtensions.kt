/*
 * Helpers for Android architecture components. They build a ViewModelProvider for a fragment or an
 * activity, using a lambda-backed factory when a block is given. They also check lifecycle state,
 * map LiveData, and observe LiveData while skipping null values.
 */
package com.galvimex.onrewind.ui.util

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map as transformationsMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

fun getFactory(app: Application, factoryBlock: (Application) -> ViewModel): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The requested modelClass is ignored, so the block must build a ViewModel of the type
            // the caller asks for.
            return factoryBlock(app) as T
        }
    }

fun Fragment.getViewModelProvider(factoryBlock: ((Application) -> ViewModel)?) = if (factoryBlock == null) {
    ViewModelProvider(this)
} else {
    // requireActivity throws if the fragment is not attached.
    ViewModelProvider(this, getFactory(requireActivity().application, factoryBlock))
}

fun FragmentActivity.getViewModelProvider(factoryBlock: ((Application) -> ViewModel)?) = if (factoryBlock == null) {
    ViewModelProvider(this)
} else {
    ViewModelProvider(this, getFactory(application, factoryBlock))
}

fun Fragment.isAtLeastInState(state: Lifecycle.State) = lifecycle.currentState.isAtLeast(state)

inline fun <X, Y> LiveData<X>.map(crossinline transform: (X) -> Y): LiveData<Y> = transformationsMap { transform(it) }

inline fun <T> LiveData<T>.nonNullObserve(owner: LifecycleOwner, crossinline observer: (T) -> Unit) {
    // Null emissions are dropped.
    observe(owner, Observer { if(it != null) observer(it) })
}
