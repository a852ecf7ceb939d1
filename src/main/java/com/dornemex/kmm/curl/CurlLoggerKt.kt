@file:JvmName("CurlLoggerKt")

package com.dornemex.kmm.curl

val DEFAULT_LOGGER: CurlLogger = CurlLogger { message -> println(message) }
