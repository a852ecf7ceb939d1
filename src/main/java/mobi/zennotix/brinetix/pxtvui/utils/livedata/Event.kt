package mobi.zennotix.brinetix.pxtvui.utils.livedata

/**
 * A value exposed through LiveData that is meant to be consumed once (navigation, a dialog, a
 * toast): [getContentIfNotHandled] hands it out the first time only.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * Returns the content and marks it handled; null once it has been handled.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it has already been handled.
     */
    fun peekContent(): T = content
}
