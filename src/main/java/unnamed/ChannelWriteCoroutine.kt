/*
 * Builds a writer block that copies write-channel content into the writer scope's channel; other
 * content types fail the cast.
 */
package unnamed

import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.WriterScope

internal fun ChannelWriteCoroutine(content: OutgoingContent): suspend WriterScope.() -> Unit = {
    val body = content as OutgoingContent.WriteChannelContent
    val channel = this.channel
    body.writeTo(channel)
}
