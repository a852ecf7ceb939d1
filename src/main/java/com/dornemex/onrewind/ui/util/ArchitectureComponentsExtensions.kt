/*
 * Builds a ViewModelProvider scoped to the nearest ViewModelStoreOwner in this view's tree,
 * optionally backed by a factory lambda that receives the Application.
 */
package com.dornemex.onrewind.ui.util

import android.app.Application
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner

fun View.getViewModelProvider(
    factory: ((application: Application) -> ViewModel)?
): ViewModelProvider =
    findViewTreeViewModelStoreOwner()!!.let { owner ->
        factory?.let { block ->
            val app = context.applicationContext as Application
            ViewModelProvider(
                owner,
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        // The lambda ignores modelClass, so it must build the class being
                        // requested, and it runs only when the owner's store holds no ViewModel
                        // for that key yet.
                        return block(app) as T
                    }
                }
            )
        } ?: ViewModelProvider(owner)
    }
