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
