package unnamed

import com.zenbevex.superapp.pro.R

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
enum class Weekday(@JvmField val nameRes: Int) {
    SUNDAY(R.string.scheduler_day_sunday),
    MONDAY(R.string.scheduler_day_monday),
    TUESDAY(R.string.scheduler_day_tuesday),
    WEDNESDAY(R.string.scheduler_day_wednesday),
    THURSDAY(R.string.scheduler_day_thursday),
    FRIDAY(R.string.scheduler_day_friday),
    SATURDAY(R.string.scheduler_day_saturday),
}

/** The file a scheduled cleanup collects and deletes: the same record as the cleaners' JunkRecord. */
typealias ScheduledItem = JunkRecord
