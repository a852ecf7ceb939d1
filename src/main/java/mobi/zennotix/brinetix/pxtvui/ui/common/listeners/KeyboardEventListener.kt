package mobi.zennotix.brinetix.pxtvui.ui.common.listeners

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Tells [callback] whether the soft keyboard is shown, once the owner starts and then on every
 * change; the owner registers [keyboardLifecycleEventObserver] on its lifecycle.
 */
class KeyboardEventListener(
    private val activity: Activity,
    private val callback: (isKeyboardVisible: Boolean) -> Unit
) {

    private var lastState: Boolean? = null
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { dispatchKeyboardState() }

    val keyboardLifecycleEventObserver = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                getRootView(activity).viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                dispatchKeyboardState()
            }
            Lifecycle.Event.ON_PAUSE -> getRootView(activity).viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            else -> {}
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
