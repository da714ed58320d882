package unnamed

/** One cleaning schedule as SchedulerStorage keeps it. */
data class ScheduleItem(
    val id: String,
    val timeMillis: Long = System.currentTimeMillis(),
    val enabled: Boolean,
    val name: String = "",
    val hour: Int = 0,
    val minute: Int = 0,
    val repeatType: RepeatType = RepeatType.ONCE,
    val categories: Set<ScheduleCategory> = emptySet(),
    val deleteAction: StorageStats2.DeleteMode = StorageStats2.DeleteMode.MoveToTrash,
    val days: Set<Weekday> = emptySet(),
    val createdAt: Long = timeMillis,
)

/** How often a schedule runs (the screen calls it RepeatMode). */
enum class RepeatType { ONCE, DAILY, WEEKLY, MONTHLY }

/** What a schedule cleans, one switch each on the screen. */
enum class ScheduleCategory { JUNK, SYSTEM, EMPTY_FOLDERS, SCREENSHOTS, BIG_FILES }

/** The days a weekly schedule is shown with. */
enum class Weekday { SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY }

/** The file a scheduled cleanup collects and deletes: the same record as the cleaners' JunkRecord. */
typealias ScheduledItem = JunkRecord
