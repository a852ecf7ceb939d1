// Stand-in for the OnRewind backend (main API, video stats service, stats and assets): serves on 127.0.0.1 what its user puts in.
package com.dornemex.onrewind.backend

import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A small HTTP server on 127.0.0.1 and a free port. [serve] puts a response under a path (with its
 * query, if the request must carry one); any other request gets 404. Every request's path and
 * query is kept in [requests], in order.
 */
class OnRewindBackendStub : Closeable {

    private class Response(val status: Int, val contentType: String, val body: ByteArray)

    private val responses = ConcurrentHashMap<String, Response>()

    val requests: MutableList<String> = CopyOnWriteArrayList()

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val uri = exchange.requestURI
            val pathAndQuery = uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: "")
            requests.add(pathAndQuery)
            val response = responses[pathAndQuery] ?: responses[uri.rawPath]
            if (response == null) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.responseHeaders.add("Content-Type", response.contentType)
                exchange.sendResponseHeaders(response.status, response.body.size.toLong())
                exchange.responseBody.use { it.write(response.body) }
            }
            exchange.close()
        }
        start()
    }

    /** The server's base url, ending with a slash, e.g. `http://127.0.0.1:40123/`. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    fun serve(path: String, body: String, status: Int = 200, contentType: String = "application/json") {
        responses[path] = Response(status, contentType, body.toByteArray())
    }

    override fun close() = server.stop(0)
}
