// Stand-ins for ExoPlayer/media3 internals as R8 renamed them into the app's package, for the media pieces
// (ItemConverter, ResultCallbacks, SoftwareCodecFilter, DeferredPrepareTask, TrackSelectionBase): the types they name, members
// called only.
package unnamed

import android.media.MediaCodecInfo

class SourceItem

class RawItem

class WrappedItem

class ResultPayload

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
