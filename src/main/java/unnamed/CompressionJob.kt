package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** What a compression works on. */
enum class CompressionKind { IMAGE, VIDEO }

/** The compression that was started and has not finished yet, if any. */
object CompressionJob {
    class Pending(val kind: CompressionKind)

    val pendingCompression = MutableStateFlow<Pending?>(null)
}
