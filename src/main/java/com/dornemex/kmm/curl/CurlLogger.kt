/*
 * Single-method log sink; the default prints each message to standard output.
 */
package com.dornemex.kmm.curl

fun interface CurlLogger {
    fun log(message: String)
}

val DEFAULT_LOGGER: CurlLogger = CurlLogger { message -> println(message) }
