package mobi.zennotix.brinetix.pxtvui.utils.livedata

import androidx.lifecycle.Observer

/**
 * An [Observer] of [Event]s that calls [onEventUnhandledContent] only with content that has not
 * been handled yet.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
