/*
 * Adapts a TextView into an Rx Observer that writes each emitted string into its text.
 */
package com.galvimex.dioptra.simplecontroller

import android.widget.TextView
import com.galvimex.dioptra.core.SimpleObserver
import io.reactivex.Observer

fun TextView.asTextObserver(): Observer<String> = object : SimpleObserver<String>() {

    override fun onNext(t: String) {
        text = t
    }
}
