package com.dornemex.kmm.gaba.base.store

/**
 * A functional interface, so a lambda can stand in for it.
 */
fun interface InputConsumer<Input> {
    fun proceed(input: Input)
}
