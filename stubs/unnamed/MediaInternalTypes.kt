// Stand-ins for ExoPlayer/media3 internals as R8 renamed them into the app's package, for the media pieces
// (ItemConverter, ResultCallbacks, SoftwareCodecFilter, DeferredPrepareTask, TrackSelectionBase): the types they name, members
// called only.
package unnamed

import android.media.MediaCodecInfo

class SourceItem

class RawItem

class WrappedItem

/** media3's ParsableByteArray as ChunkReader reads it: bytes, a read position and a limit. */
class ResultPayload(size: Int) {
    @JvmField var data: ByteArray = ByteArray(size)
    @JvmField var pos: Int = 0
    @JvmField var limit: Int = size

    fun remaining(): Int = limit - pos

    fun setPosition(position: Int) {
        pos = position
    }

    fun setLimit(newLimit: Int) {
        limit = newLimit
    }

    fun skip(count: Int) {
        pos += count
    }

    fun readUnsignedByte(): Int = data[pos++].toInt() and 0xFF

    fun readInto(target: ByteArray, offset: Int, length: Int) {
        System.arraycopy(data, pos, target, offset, length)
        pos += length
    }

    fun ensureCapacity(size: Int) {
        if (size > data.size) data = data.copyOf(size)
    }
}

class ResultSource

class ResultContext

class Outcome {
    class Detail
}

class CodecUtils {
    // media3's MediaCodecUtil keeps its API 29 codec checks private.
    interface Api29Checker {
        fun isHardwareAccelerated(codecInfo: MediaCodecInfo): Boolean

        fun isSoftwareOnlyLegacy(codecInfo: MediaCodecInfo): Boolean
    }
}

interface MediaSourceListener

interface Allocator

// The renderer base of the shaded ExoPlayer copy (TrackSelectionBase) names these in its abstract methods.
class SelectorCapabilities

class SelectionResult

class RendererInfo

class TrackGroupSet

class EventSink
