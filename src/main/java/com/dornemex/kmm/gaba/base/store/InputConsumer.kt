/*
 * A single-method sink for inputs, usable as a lambda; it is contravariant in Input.
 */
package com.dornemex.kmm.gaba.base.store

fun interface InputConsumer<in Input> {
    fun proceed(input: Input)
}
