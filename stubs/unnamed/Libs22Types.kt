/*
 * Stands in for renamed internals of Cronet's Java wrapper (trace sections, the buffered upload's
 * state, the platform upload-sink adapter, the file-channel source, the state check and the
 * bidirectional-stream error report) that no served artifact holds under these names.
 */
package unnamed

import android.os.Trace
import android.util.Log
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import org.chromium.net.CronetException

object TraceSection {
    @JvmStatic
    fun begin(name: String) {
        Trace.beginSection(name)
    }
}

/** The buffered output stream's upload buffer: length -1 until the size is known. */
class UploadBufferState(@JvmField val buffer: ByteBuffer) {
    @JvmField var length: Int = -1
    @JvmField var flipped: Boolean = false
}

/** Passes the calls of Cronet's upload sink on to the platform's upload sink. */
class DataSinkAdapter(private val sink: android.net.http.UploadDataSink) : org.chromium.net.UploadDataSink() {
    override fun onReadSucceeded(finalChunk: Boolean) = sink.onReadSucceeded(finalChunk)
    override fun onReadError(exception: Exception) = sink.onReadError(exception)
    override fun onRewindSucceeded() = sink.onRewindSucceeded()
    override fun onRewindError(exception: Exception) = sink.onRewindError(exception)
}

fun interface FileChannelSource {
    fun open(): FileChannel
}

object StateChecks {
    @JvmStatic
    fun fail(message: String) {
        throw IllegalStateException(message)
    }
}

/** The stream's listener that errors are reported for. */
interface StreamCallback

class CronetError(@JvmField val code: Int)

object StreamEvents {
    @JvmStatic
    fun reportStreamError(
        callback: StreamCallback?, url: String?, headers: Collection<*>?, info: Any?, status: Int,
        error: CronetError?, exception: CronetException?,
    ) {
        Log.w("cn_StreamEvents", "stream to $url failed with status $status (error ${error?.code})", exception)
    }
}
