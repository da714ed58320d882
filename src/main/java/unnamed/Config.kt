package unnamed

/**
 * One task of the home catalog (TaskCatalog). title, description and icon are resource ids;
 * statistic is the "<TASK>_TASK_TODAY_COMPLETED" preference key that marks the task done.
 * countsForCompletion is false only for the badge-only tools (trash, private folder, scheduler).
 */
class Config(
    val task: ItemStatus,
    val title: Int,
    val description: Int,
    val icon: Int,
    val statistic: String,
    val screen: ScreenType,
    val tier: AccessTier = AccessTier.NONE,
    val countsForCompletion: Boolean = true
)
