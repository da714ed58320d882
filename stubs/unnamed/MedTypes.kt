// Stand-ins of the med helper (fourth pass) for names in package `unnamed` that no first-commit file defines.
package unnamed

/** Stands in for the app screen that EndCardAdapter opens with its parameter map (in no file of the first commit). */
class ParamsFragment : BaseFragment2()

/** Stands in for ExoPlayer's Assertions as the ad SDKs' shaded copy names it: a failed check throws. */
object Checks {
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        require(expression)
    }
}

/** Stands in for media3's TsPayloadReader as R8 renamed it (ChunkReader): a reader of one stream's payloads. */
interface StreamReader {
    fun consume(flags: Int, data: ResultPayload)

    fun onSecondResult(source: ResultSource, context: ResultContext, detail: Outcome.Detail)

    fun seek()
}

/** Stands in for media3's CRC-32 over a byte range as R8 renamed it (ChunkReader). */
object ByteUtil {
    @JvmStatic
    fun compareRange(start: Int, end: Int, initialValue: Int, data: ByteArray): Int =
        androidx.media3.common.util.Util.crc32(data, start, end, initialValue)
}

/** Stands in for media3's DefaultTrackSelector internals as R8 renamed them (ListRankComparator). */
class TrackPicker {
    /** One track candidate with its non-quality and quality scores. */
    class Candidate(@JvmField val primaryScore: Int, @JvmField val secondaryScore: Int) {
        companion object {
            /** Compares two best candidates by their non-quality scores. */
            @JvmStatic
            fun compareBest(first: Candidate, second: Candidate): Int = first.primaryScore.compareTo(second.primaryScore)
        }
    }
}

/** Orders track candidates by their non-quality score (ListRankComparator). */
class PrimaryTrackComparator : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int =
        (first as TrackPicker.Candidate).primaryScore.compareTo((second as TrackPicker.Candidate).primaryScore)
}

/** Orders track candidates by their quality score (ListRankComparator). */
class SecondaryTrackComparator : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int =
        (first as TrackPicker.Candidate).secondaryScore.compareTo((second as TrackPicker.Candidate).secondaryScore)
}

/** Stands in for Guava's ComparisonChain as R8 renamed it: the first non-zero comparison decides. */
class CompareChain {
    class Step private constructor(private val value: Int) {
        fun compareInts(left: Int, right: Int): Step = if (value != 0) this else Step(left.compareTo(right))

        fun compareWith(left: Any?, right: Any?, comparator: Comparator<Any?>): Step =
            if (value != 0) this else Step(comparator.compare(left, right))

        fun result(): Int = value

        companion object {
            @JvmStatic
            fun fromResult(result: Int): Step = Step(result)
        }
    }
}

/**
 * Stands in for Compose's focus modifier node as R8 renamed it (TreeUtils, TaskTreeUtils, ValidationUtils): its
 * children, focus state, parent, active child (TaskTreeUtils calls it [child]), the coordinates of its layout and its
 * beyond-bounds layout, if any.
 */
class TreeNode(@JvmField var state: FocusNodeState = FocusNodeState.Inactive) {
    @JvmField var beyondBoundsLayout: BeyondBoundsLayoutHandle? = null
    var child: TreeNode?
        get() = activeChild
        set(value) { activeChild = value }
    @JvmField val children: androidx.compose.runtime.collection.MutableVector<TreeNode> =
        androidx.compose.runtime.collection.mutableVectorOf()
    @JvmField var parent: TreeNode? = null
    @JvmField var activeChild: TreeNode? = null
    @JvmField var layoutWrapper: LayoutWrapper? = null
}

/** Stands in for Compose's focus states in the order of their ordinals, which TreeUtils switches on. */
enum class FocusNodeState {
    Active, ActiveParent, Captured, Deactivated, DeactivatedParent, Inactive;

    fun isDeactivated(): Boolean = this == Deactivated || this == DeactivatedParent
}

/** Stands in for Compose's layout-node wrapper (TreeUtils): its node, parent wrapper and bounds within the parent. */
class LayoutWrapper(@JvmField val layoutNode: LayoutNodeRef?, @JvmField val parentWrapper: LayoutWrapper?) {
    @JvmField var boundsInParent: Bounds = Bounds.ZERO

    /** The bounds of [other] in this wrapper's space: its bounds moved by each parent's offset up to this one. */
    fun localBoundingBoxOf(other: LayoutWrapper, clipBounds: Boolean): Bounds {
        var box = other.boundsInParent
        var wrapper = other.parentWrapper
        while (wrapper != null && wrapper !== this) {
            box = Bounds(
                box.left + wrapper.boundsInParent.left, box.top + wrapper.boundsInParent.top,
                box.right + wrapper.boundsInParent.left, box.bottom + wrapper.boundsInParent.top,
            )
            wrapper = wrapper.parentWrapper
        }
        return box
    }
}

/** Stands in for Compose's layout node as TreeUtils reads it: whether it is attached and placed. */
class LayoutNodeRef(@JvmField val isAttached: Boolean, private val placed: Boolean) {
    fun isPlaced(): Boolean = placed
}

/** Stands in for Compose's rectangle as R8 renamed it (TreeUtils). */
class Bounds(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
    companion object {
        @JvmField val ZERO = Bounds(0f, 0f, 0f, 0f)
    }
}

/** Stands in for Compose's coordinate helpers as R8 renamed them (TreeUtils): the root wrapper above a wrapper. */
object CoordinateUtils {
    @JvmStatic
    fun findRoot(wrapper: LayoutWrapper): LayoutWrapper {
        var root = wrapper
        while (true) root = root.parentWrapper ?: return root
    }
}

/** Stands in for Datatransport's transport context as R8 renamed it (DispatchRunnable): the backend it goes to. */
class TransportTarget(@JvmField val backendName: String)

/** Stands in for Datatransport's schedule callback as R8 renamed it (DispatchRunnable): told of a failure, or null. */
fun interface ScheduleCallback {
    fun onSchedule(error: Exception?)
}

/** Stands in for a shaded player's load-event info (DispatchRunnable): the load's data spec and elapsed time. */
class LoadInfo(@JvmField val uri: android.net.Uri?, @JvmField val elapsedRealtimeMs: Long)

/** Stands in for a shaded player's media-load data (DispatchRunnable): the data and track type of a load. */
class MediaLoadInfo(@JvmField val dataType: Int, @JvmField val trackType: Int)

/** Stands in for media3's FLAC frame reader as R8 renamed it (MetadataPacketReader): a block-size key's sample count. */
object BlockSizes {
    @JvmStatic
    fun readSampleCount(blockSizeKey: Int, data: androidx.media3.common.util.ParsableByteArray): Int =
        androidx.media3.extractor.FlacFrameReader.readFrameBlockSizeSamplesFromKey(data, blockSizeKey)
}

/** Stands in for media3's FLAC metadata reader as R8 renamed it (MetadataPacketReader): reads a seek-table block. */
object SeekTableReader {
    @JvmStatic
    fun read(data: androidx.media3.common.util.ParsableByteArray): androidx.media3.extractor.FlacStreamMetadata.SeekTable =
        androidx.media3.extractor.FlacMetadataReader.readSeekTableMetadataBlock(data)
}
