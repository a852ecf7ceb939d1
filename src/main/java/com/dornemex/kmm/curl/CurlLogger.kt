package com.dornemex.kmm.curl

fun interface CurlLogger {
    fun log(message: String)
}
