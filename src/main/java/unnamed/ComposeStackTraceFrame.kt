package unnamed

// The source info passed in is not retained; only the group offset is kept.
class ComposeStackTraceFrame(
    sourceInfo: fo2?,
    val groupOffset: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ComposeStackTraceFrame) {
            return false
        }
        // Frames compare by groupOffset alone; two null offsets are equal.
        return groupOffset == other.groupOffset
    }

    override fun hashCode(): Int = groupOffset?.hashCode() ?: 0

    override fun toString() = "ComposeStackTraceFrame(sourceInfo=" + null + ", groupOffset=" + groupOffset + ")"
}
