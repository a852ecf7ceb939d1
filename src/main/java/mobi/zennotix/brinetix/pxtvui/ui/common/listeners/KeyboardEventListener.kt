package mobi.zennotix.brinetix.pxtvui.ui.common.listeners

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Tells [callback] whether the soft keyboard is shown, once at start and then on every change,
 * until the activity is destroyed.
 */
class KeyboardEventListener(
    private val activity: ComponentActivity,
    private val callback: (isKeyboardVisible: Boolean) -> Unit
) : LifecycleEventObserver {

    private var lastState: Boolean? = null
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { dispatchKeyboardState() }

    init {
        dispatchKeyboardState()
        getRootView(activity).viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        activity.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            getRootView(activity).viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            activity.lifecycle.removeObserver(this)
        }
    }

    private fun dispatchKeyboardState() {
        val isVisible = ViewCompat.getRootWindowInsets(getRootView(activity))?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
        if (isVisible != lastState) {
            lastState = isVisible
            callback(isVisible)
        }
    }
}

/**
 * The root of the activity's own layout (the first child of its content view), else the content view.
 */
fun getRootView(activity: Activity): View {
    val content = activity.findViewById<ViewGroup>(android.R.id.content)
    return content.getChildAt(0) ?: content
}
