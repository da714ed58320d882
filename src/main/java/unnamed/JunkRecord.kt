package unnamed

/** A file or folder a cleaner deletes or moves to the trash. */
data class JunkRecord(
    val id: String,
    val filePath: SourcePath,
    val size: Long,
    val timestamp: Long,
    val cacheType: ScreenType,
    val isDeleted: Boolean,
) {
    /** Where the item lies (the scheduler's name for filePath). */
    val source: SourcePath get() = filePath
}
