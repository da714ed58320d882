package unnamed

/** The schedule the editor is changing; its id stays null until a new one is saved. */
data class ScheduleDraft(
    val id: String?,
    val createdAt: Long,
    @JvmField val hour: Int,
    @JvmField val minute: Int,
    val name: String,
    val repeatMode: RepeatMode,
    val deleteAction: StorageStats2.DeleteMode,
    val days: Set<Weekday>,
    @JvmField val categories: Set<ScheduleCategory> = emptySet(),
)

/** The screen's name for RepeatType. */
typealias RepeatMode = RepeatType
