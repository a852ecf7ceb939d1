/*
 * Formats a nullable millisecond duration as whole minutes, rounded up, followed by an apostrophe.
 */
package com.galvimex.onrewind.ui.events

import android.widget.TextView
import kotlin.jvm.JvmStatic

object EventBindings {

    @JvmStatic
    fun millisInMinutes(textView: TextView, millis: Long?) {
        if (millis == null) {
            textView.text = ""
            return
        }
        // Rounded up to the next full minute
        val time = (millis + 60 * 1000 - 1) / (60 * 1000)
        // For example, 60001 ms gives (60001 + 59999) / 60000 = 2, shown as 2'. Exactly 60000 ms
        // gives 1'.
        textView.text = "$time'"
    }

}
