/*
 * Copies everything a ktor reader channel delivers into a file, writing from the start of the
 * file.
 */
package unnamed

import io.ktor.utils.io.ReaderScope
import io.ktor.utils.io.copyTo
import java.io.File
import java.io.RandomAccessFile

class ChannelWriterDefault(private val file: File) {
    suspend fun writeChannel(scope: ReaderScope) {
        RandomAccessFile(file, "rw").use { randomAccessFile ->
            val writeChannel = randomAccessFile.channel
            val copied = scope.channel.copyTo(writeChannel, Long.MAX_VALUE)
            // Truncates to the bytes just copied, so the leftover tail of an older, longer file is
            // dropped.
            randomAccessFile.setLength(copied)
        }
    }
}
