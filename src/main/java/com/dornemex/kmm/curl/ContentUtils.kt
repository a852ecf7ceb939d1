/*
 * Streams an outgoing request body of any kind into a write channel and closes it, so a reader
 * waiting for end of input can finish.
 */
package com.dornemex.kmm.curl

import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.close
import io.ktor.utils.io.copyAndClose
import io.ktor.utils.io.writeFully

suspend fun OutgoingContent.copyTo(channel: ByteWriteChannel) {
    when (this) {
        is OutgoingContent.ByteArrayContent -> {
            val bytes = bytes()
            channel.writeFully(bytes)
            channel.close()
        }
        is OutgoingContent.ReadChannelContent -> {
            val fromChannel = readFrom()
            fromChannel.copyAndClose(channel)
        }
        is OutgoingContent.WriteChannelContent -> {
            writeTo(channel)
            channel.close()
        }
        else -> {
            // Other body kinds add no bytes; closing still ends the channel so readers do not wait
            // forever.
            channel.close()
        }
    }
}
