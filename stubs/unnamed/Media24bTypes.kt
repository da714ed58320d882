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
