/*
 * A single-method mapping from one event type to another, usable as a lambda.
 */
package com.dornemex.kmm.gaba.base.store

fun interface EventUiMapper<in FROM, out TO> {
    fun mapFrom(from: FROM): TO
}
