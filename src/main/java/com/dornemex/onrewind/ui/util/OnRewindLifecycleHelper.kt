/*
 * Gives a view its own lifecycle, installed as its view tree's LifecycleOwner, which follows the
 * parent's tree owner while attached but can stop or be destroyed sooner. onAttach needs a parent
 * with a lifecycle owner; it creates the registry once and subscribes event forwarding on every
 * call, onDetach drops to CREATED, destroy moves to DESTROYED.
 */
package com.dornemex.onrewind.ui.util

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner

//Used to create a lifecycle scope that has a different lifecycle that its parent - can be destroyed sooner than its parent, but it's life can also be clipped to the parent's state(stopped and resumed)
class OnRewindLifecycleHelper(private val view: View) : LifecycleOwner {

    /**
     * Null until the first onAttach; reading lifecycle before then throws.
     */
    private var regestry: LifecycleRegistry? = null

    private var destroyObservedOwner: LifecycleOwner? = null

    /**
     * Stays registered on the first parent owner across detaches, so that owner's destruction
     * still destroys this lifecycle while detached.
     */
    private val destroyLifecycleObserver = object : DefaultLifecycleObserver {

        override fun onDestroy(owner: LifecycleOwner) {
            regestry?.also {
                it.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            }
        }
    }

    /**
     * Starts from the parent because after onAttach this view's own tree owner is this helper.
     */
    private fun getParentOwner(): LifecycleOwner? = (view.parent as? View)?.let {
        it.findViewTreeLifecycleOwner()
    }

    /**
     * LifecycleRegistry replays events up to the parent's current state when this is added, so an
     * already resumed parent brings this lifecycle straight to RESUMED.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            regestry?.also {
                it.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            }
        }

        override fun onStart(owner: LifecycleOwner) {
            regestry?.also {
                it.handleLifecycleEvent(Lifecycle.Event.ON_START)
            }
        }

        override fun onResume(owner: LifecycleOwner) {
            regestry?.also {
                it.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            regestry?.also {
                it.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            regestry?.also {
                it.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        }

        // Destruction arrives through destroyLifecycleObserver instead.
        override fun onDestroy(owner: LifecycleOwner) {

        }
    }

    override val lifecycle: Lifecycle
        get() = regestry!!

    fun onAttach(): Boolean {
        val parenetOwner = getParentOwner()!!
        return (if (regestry == null) {
            // The parent is passed as provider, so observers of this lifecycle receive the parent
            // as their owner argument.
            regestry = LifecycleRegistry(parenetOwner)
            view.setViewTreeLifecycleOwner(this)
            parenetOwner.lifecycle.addObserver(destroyLifecycleObserver)
            destroyObservedOwner = parenetOwner
            true
        } else false).also {
            parenetOwner.lifecycle.addObserver(lifecycleObserver)
        }
    }

    fun onDetach() {
        getParentOwner()?.lifecycle?.removeObserver(lifecycleObserver)
        regestry?.also {
            // From RESUMED this moves to CREATED, dispatching ON_PAUSE then ON_STOP.
            it.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }

    //this should be called when we don't plan to reuse the view
    fun destroy() {
        getParentOwner()?.lifecycle?.removeObserver(lifecycleObserver)
        destroyObservedOwner?.lifecycle?.removeObserver(destroyLifecycleObserver)
        destroyObservedOwner = null
        regestry?.also {
            it.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
    }
}
