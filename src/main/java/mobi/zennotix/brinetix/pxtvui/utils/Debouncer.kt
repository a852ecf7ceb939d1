/*
 * Delays each runnable by interval milliseconds and first drops whatever was still pending, so
 * only the last of a quick burst runs.
 */
package mobi.zennotix.brinetix.pxtvui.utils

import android.os.Handler

class Debouncer(private val interval: Long) {

    private val handler = Handler()

    fun attempt(runnable: Runnable) {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(runnable, interval)
    }

    fun cancel() {
        handler.removeCallbacksAndMessages(null)
    }

}
