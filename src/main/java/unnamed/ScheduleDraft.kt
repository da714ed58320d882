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
) {
    companion object {
        /**
         * copy() for the Java dispatchers: a set bit of mask (bit 2 hour ... bit 7 days, the data
         * class's field order) keeps the draft's value instead of the one passed.
         */
        @JvmStatic
        fun copyWith(
            draft: ScheduleDraft,
            hour: Int,
            minute: Int,
            name: String?,
            repeatMode: RepeatMode?,
            deleteAction: StorageStats2.DeleteMode?,
            days: Set<Weekday>?,
            mask: Int,
        ): ScheduleDraft = draft.copy(
            hour = if (mask and 4 != 0) draft.hour else hour,
            minute = if (mask and 8 != 0) draft.minute else minute,
            name = if (mask and 16 != 0 || name == null) draft.name else name,
            repeatMode = if (mask and 32 != 0 || repeatMode == null) draft.repeatMode else repeatMode,
            deleteAction = if (mask and 64 != 0 || deleteAction == null) draft.deleteAction else deleteAction,
            days = if (mask and 128 != 0 || days == null) draft.days else days,
        )
    }
}

/** The screen's name for RepeatType. */
typealias RepeatMode = RepeatType
