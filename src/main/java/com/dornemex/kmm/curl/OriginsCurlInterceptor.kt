/*
 * A Ktor client plugin that turns each outgoing request into a curl command line and hands it to a
 * logger. The companion builds an instance from Config and installs an interceptor at the
 * Monitoring phase of the send pipeline. That interceptor renders the request, then lets it
 * proceed with the same subject. The command holds the method, URL, headers and content type, plus
 * the body text for byte-array bodies only.
 */
package com.dornemex.kmm.curl

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.Url
import io.ktor.http.charset
import io.ktor.http.content.OutgoingContent
import io.ktor.util.AttributeKey
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.core.readText
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.text.Charsets

class OriginsCurlInterceptor private constructor(
    private val curlOptions: String?,
    private val isLoggingEnabled: Boolean,
    private val logger: CurlLogger
) {
    class Config {
        var curlOptions: String? = null
        var enableLogging = true
        var logger: CurlLogger = DEFAULT_LOGGER
    }

    private suspend fun requestToCurl(requestBuilder: HttpRequestBuilder) {
        // When logging is disabled, nothing is built or logged, but the request still proceeds.
        if (!isLoggingEnabled) return

        val curlCommand = StringBuilder("curl -v ")
        curlOptions?.let {
            curlCommand.append(it)
            curlCommand.append(" ")
        }

        curlCommand.append("-X ")
            .append(requestBuilder.method.value)
            .append("  ")
            .append("\"")
            .append(Url(requestBuilder.url))
            .append("\"  ")

        // Each header becomes one -H argument, with its values joined by spaces after the colon;
        // Accept with values a and b gives -H "Accept: a b".
        requestBuilder.headers.entries().forEach { entry ->
            curlCommand.append("-H \"")
                .append(entry.key)
                .append(":")
            entry.value.forEach { value ->
                curlCommand.append(" ")
                    .append(value)
            }
            curlCommand.append("\" ")
        }

        // This cast throws if the body is not OutgoingContent; the interceptor catches the
        // exception and skips logging for that request.
        val body = requestBuilder.body as OutgoingContent
        if (body.contentType != null) {
            // Parameters such as charset are dropped, so application/json; charset=utf-8 becomes
            // application/json.
            val parts = listOfNotNull(body.contentType?.contentType,body.contentType?.contentSubtype)
            val mimeType = parts.joinToString("/")
            curlCommand.append(" -H \"")
                .append("Content-Type: ")
                .append(mimeType)
                .append("\" ")
        }

        val charset = body.contentType?.charset() ?: Charsets.UTF_8
        // Copy the body into a separate channel so it can be read as text
        val bodyText = if (body is OutgoingContent.ByteArrayContent) {
            // The copy runs in a child coroutine because readRemaining waits until copyTo closes
            // the channel; coroutineScope returns only after both finish.
            val channel = ByteChannel()
            coroutineScope {
                launch { body.copyTo(channel) }
                channel.readRemaining().readText(charset)
            }
        } else {
            ""
        }
        if (bodyText.isNotEmpty()) {
            // Escapes double quotes so the body stays inside the quoted -d argument.
            val content = bodyText.replace("\"", "\\\"")
            curlCommand.append("-d \"")
                .append(content)
                .append("\"")
        }

        logger.log(curlCommand.toString())
    }

    companion object : HttpClientPlugin<Config, OriginsCurlInterceptor> {
        override val key = AttributeKey<OriginsCurlInterceptor>("OriginsCurlInterceptor")
        override fun prepare(block: Config.() -> Unit): OriginsCurlInterceptor {
            val config = Config()
            config.block()
            return OriginsCurlInterceptor(
                config.curlOptions,
                config.enableLogging,
                config.logger
            )
        }

        override fun install(plugin: OriginsCurlInterceptor, scope: HttpClient) {
            scope.sendPipeline.intercept(HttpSendPipeline.Monitoring) {
                try {
                    plugin.requestToCurl(context)
                } catch (e: Exception){
                    // failures while building the curl command are ignored
                }
                // Passes the original subject on, so the request continues whether or not a
                // command was logged.
                proceedWith(subject)
            }
        }
    }
}
