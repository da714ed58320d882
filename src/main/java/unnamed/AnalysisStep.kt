package unnamed

/** A storage volume (main storage or a memory card) with its byte counts and its kinds of data. */
class AnalysisStep(
    val icon: Int,
    val title: Int,
    val description: Int,
    val used: Long,
    val free: Long,
    val total: Long,
    val categories: List<MemoryCategory>,
) : MemoryItem(MemoryItemType.MEMORY_TYPE_STEP)
