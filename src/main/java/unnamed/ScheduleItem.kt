package unnamed

/** One cleaning schedule as SchedulerStorage keeps it. */
data class ScheduleItem(
    val id: String,
    val timeMillis: Long,
    val enabled: Boolean,
)
