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
