// Stand-ins for media3 internals that R8 renamed into the app's package, for the second media pass: members called only.
package unnamed

import androidx.media3.exoplayer.source.MediaSourceEventListener

// The track output of the ExoPlayer copy shaded into an ad SDK, as Amf0Reader is built with it.
interface TrackOutput2

// media3's MediaSourceList (package-private there, its members private): the listener the list reports load events
// to, and the forwarding dispatcher whose runnables (LoadCanceledRunnable, LoadCompletedRunnable, LoadErrorNotifier)
// pass each event on to it.
class SourceList(@JvmField val listener: MediaSourceEventListener) {
    class EventDispatcher(@JvmField val outer: SourceList)
}

// media3's WebVTT cue info as the shaded copy names it: a cue with its start and end time, ordered by its start (the
// key that KeyComparator compares), for CueEntryTimeline.
class CueEntry(
    @JvmField val cue: androidx.media3.common.text.Cue,
    @JvmField val startUs: Long,
    @JvmField val endUs: Long,
) : KeyedEntry() {
    init {
        key = startUs
    }
}

// media3's SimpleCacheSpan (package-private there): a cache span of one key, as CachedContent keeps and looks them up.
class SimpleCacheSpan(
    key: String,
    position: Long,
    length: Long,
    lastTouchTimestamp: Long,
    file: java.io.File?,
) : androidx.media3.datasource.cache.CacheSpan(key, position, length, lastTouchTimestamp, file)

// The hash step R8 outlined from CachedContent.hashCode: adds the value's hash to the running start, then multiplies.
object HashCodes {
    @JvmStatic
    fun mix(start: Int, multiplier: Int, value: String): Int = (start + value.hashCode()) * multiplier
}

// The subtitle decoder pieces of the ExoPlayer copy shaded into an ad SDK, as SimpleSubtitleDecoder uses them: the
// decoder interface it implements, its input buffer (flags checked with b, cleared with c, time g), its output buffer
// (flags c, added with a; c() hands it back), and the owner an output buffer returns to.
interface SubtitleDecoder {
    @Throws(com.google.android.exoplayer2.decoder.DecoderException::class)
    fun queueInputBuffer(inputBuffer: SubtitleInput)

    @Throws(com.google.android.exoplayer2.decoder.DecoderException::class)
    fun dequeueInputBuffer(): Any?

    @Throws(com.google.android.exoplayer2.text.SubtitleDecoderException::class)
    fun dequeueOutputBuffer(): SubtitleOutput?

    fun flush()

    fun release()

    fun setPositionUs(positionUs: Long)
}

open class SubtitleInput {
    @JvmField var flags: Int = 0
    @JvmField var g: Long = 0L

    fun b(flag: Int): Boolean = flags and flag == flag

    fun c() {
        flags = 0
        g = 0L
    }
}

abstract class SubtitleOutput {
    @JvmField var c: Int = 0
    @JvmField var timeUs: Long = 0L
    @JvmField var subtitle: androidx.media3.extractor.text.Subtitle? = null
    @JvmField var subsampleOffsetUs: Long = 0L

    fun a(flag: Int) {
        c = c or flag
    }

    fun setContent(timeUs: Long, subtitle: androidx.media3.extractor.text.Subtitle, subsampleOffsetUs: Long) {
        this.timeUs = timeUs
        this.subtitle = subtitle
        this.subsampleOffsetUs = if (subsampleOffsetUs == Long.MAX_VALUE) timeUs else subsampleOffsetUs
    }

    abstract fun c()
}

class OutputBufferOwner(@JvmField val decoder: Any)
