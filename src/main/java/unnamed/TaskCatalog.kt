/*
 * Holds a fixed, in-memory catalog of home-screen tasks grouped into four categories, and offers
 * lookups over it. Each Config ties an ItemStatus to its string and drawable resources, a
 * CompressionStats key, a ScreenType and, for some entries, an AccessTier. The lookups either walk
 * the groups directly or first flatten them with getAllTasks, which keeps group order and then
 * list order. Every lookup returns the first match, so entry order decides ties.
 */
package unnamed

import android.content.Context
import com.zenbevex.superapp.pro.R
import java.util.ArrayList

/**
 * A Kotlin object, so categories is built once on first access and shared by every caller.
 */
object TaskCatalog {
    /**
     * Twenty entries: five under MEMORY_CLEANER, four under SECURITY, five under PHOTOS and six
     * under TOOLS. Entries that leave out tier take Config's default; only TRASH, PRIVATE_FOLDER
     * and SCHEDULER pass a further positional false after tier. No task or screen value appears
     * twice, so the first-match lookups below each have at most one hit; adding a duplicate would
     * make the later entry unreachable by findTask or findTaskByType.
     */
    val categories: List<HomeCategoryGroup> = listOf(
        HomeCategoryGroup(
            category = ToolCategory.MEMORY_CLEANER,
            tasks = listOf(
                Config(
                    task = ItemStatus.JUNK,
                    title = R.string.junk_func,
                    description = R.string.junk_description,
                    icon = R.drawable.junk_func,
                    statistic = CompressionStats.JUNK_TASK_TODAY_COMPLETED,
                    screen = ScreenType.JUNK,
                ),
                Config(
                    task = ItemStatus.SYSTEM,
                    title = R.string.system_func,
                    description = R.string.system_description,
                    icon = R.drawable.system_func,
                    statistic = CompressionStats.SYSTEM_TASK_TODAY_COMPLETED,
                    screen = ScreenType.SYSTEM,
                ),
                Config(
                    task = ItemStatus.BIG_FILES,
                    title = R.string.big_files_func,
                    description = R.string.big_files_description,
                    icon = R.drawable.big_files_func,
                    statistic = CompressionStats.BIG_FILES_TASK_TODAY_COMPLETED,
                    screen = ScreenType.BIG_FILES,
                ),
                Config(
                    task = ItemStatus.EMPTY_FOLDERS,
                    title = R.string.empty_folders,
                    description = R.string.empty_folders_short_description,
                    icon = R.drawable.empty_folder_func,
                    statistic = CompressionStats.EMPTY_FOLDERS_TASK_TODAY_COMPLETED,
                    screen = ScreenType.EMPTY_FOLDERS,
                ),
                Config(
                    task = ItemStatus.TRASH,
                    title = R.string.trash_func,
                    description = R.string.trash_description,
                    icon = R.drawable.trash_func,
                    statistic = CompressionStats.TRASH_TASK_TODAY_COMPLETED,
                    screen = ScreenType.TRASH,
                    tier = AccessTier.ADVANCED,
                    false
                )
            )
        ),
        HomeCategoryGroup(
            category = ToolCategory.SECURITY,
            tasks = listOf(
                Config(
                    task = ItemStatus.DANGEROUS_APPS,
                    title = R.string.dangerous_apps,
                    description = R.string.dangerous_apps_description,
                    icon = R.drawable.dangerous_apps_func,
                    statistic = CompressionStats.DANGEROUS_APPS_TASK_TODAY_COMPLETED,
                    screen = ScreenType.DANGEROUS_APPS,
                ),
                Config(
                    task = ItemStatus.EMAIL_THREATS,
                    title = R.string.email_threats,
                    description = R.string.email_threats_description,
                    icon = R.drawable.email_threats_func,
                    statistic = CompressionStats.EMAIL_THREATS_TASK_TODAY_COMPLETED,
                    screen = ScreenType.EMAIL_THREATS
                ),
                Config(
                    task = ItemStatus.PASSWORD_LEAKS,
                    title = R.string.password_leaks,
                    description = R.string.password_leaks_description,
                    icon = R.drawable.passwords_leaks_func,
                    statistic = CompressionStats.PASSWORD_LEAKS_TASK_TODAY_COMPLETED,
                    screen = ScreenType.PASSWORD_LEAKS,
                ),
                Config(
                    task = ItemStatus.WIFI_SECURITY,
                    title = R.string.wifi_security,
                    description = R.string.wifi_security_description,
                    icon = R.drawable.wifi_security_func,
                    statistic = CompressionStats.WIFI_SECURITY_TASK_TODAY_COMPLETED,
                    screen = ScreenType.WIFI_SECURITY
                )
            )
        ),
        HomeCategoryGroup(
            category = ToolCategory.PHOTOS,
            tasks = listOf(
                Config(
                    task = ItemStatus.SCREENSHOTS,
                    title = R.string.screenshots_func,
                    description = R.string.screenshots_description,
                    icon = R.drawable.screenshots_func,
                    statistic = CompressionStats.SCREEN_SHOTS_TASK_TODAY_COMPLETED,
                    screen = ScreenType.SCREENSHOTS,
                ),
                Config(
                    task = ItemStatus.DUPLICATE_PHOTOS,
                    title = R.string.dublicate_photos_func,
                    description = R.string.dublicate_photos_description,
                    icon = R.drawable.dublicate_photos_func,
                    statistic = CompressionStats.DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED,
                    screen = ScreenType.DUPLICATE_PHOTOS,
                ),
                Config(
                    task = ItemStatus.DUPLICATE_VIDEOS,
                    title = R.string.dublicate_videos_func,
                    description = R.string.dublicate_videos_description,
                    icon = R.drawable.dublicate_videos_func,
                    statistic = CompressionStats.DUPLICATE_VIDEOS_TASK_TODAY_COMPLETED,
                    screen = ScreenType.DUPLICATE_VIDEOS,
                ),
                Config(
                    task = ItemStatus.PHOTO_COMPRESSION,
                    title = R.string.photo_compression_title,
                    description = R.string.photo_compression_description,
                    icon = R.drawable.compression_images_func,
                    statistic = CompressionStats.PHOTO_COMPRESSION_TASK_TODAY_COMPLETED,
                    screen = ScreenType.PHOTO_COMPRESSION,
                ),
                Config(
                    task = ItemStatus.VIDEO_COMPRESSION,
                    title = R.string.video_compression_title,
                    description = R.string.video_compression_description,
                    icon = R.drawable.compression_videos_func,
                    statistic = CompressionStats.VIDEO_COMPRESSION_TASK_TODAY_COMPLETED,
                    screen = ScreenType.VIDEO_COMPRESSION,
                )
            )
        ),
        HomeCategoryGroup(
            category = ToolCategory.TOOLS,
            tasks = listOf(
                Config(
                    task = ItemStatus.DEAD_PIXELS,
                    title = R.string.dead_pixels_title,
                    description = R.string.dead_pixels_description,
                    icon = R.drawable.dead_pixels_func,
                    statistic = CompressionStats.DEAD_PIXELS_TASK_TODAY_COMPLETED,
                    screen = ScreenType.DEAD_PIXELS,
                ),
                Config(
                    task = ItemStatus.CONTACTS,
                    title = R.string.contacts_func,
                    description = R.string.contacts_description,
                    icon = R.drawable.contacts_func,
                    statistic = CompressionStats.DUPLICATE_CONTACTS_TASK_TODAY_COMPLETED,
                    screen = ScreenType.CONTACTS,
                ),
                Config(
                    task = ItemStatus.APPS_MANAGER,
                    title = R.string.apps_manager,
                    description = R.string.apps_manager_description,
                    icon = R.drawable.apps_manager_func,
                    statistic = CompressionStats.APPS_MANAGER_TASK_TODAY_COMPLETED,
                    screen = ScreenType.APPS_MANAGER,
                    tier = AccessTier.NONE
                ),
                Config(
                    task = ItemStatus.MEMORY_ANALYSIS,
                    title = R.string.memory_analysis_func,
                    description = R.string.memory_analysis_description,
                    icon = R.drawable.memory_analysis_func,
                    statistic = CompressionStats.MEMORY_ANALYSIS_TASK_TODAY_COMPLETED,
                    screen = ScreenType.MEMORY_ANALYSIS,
                    tier = AccessTier.NONE
                ),
                Config(
                    task = ItemStatus.PRIVATE_FOLDER,
                    title = R.string.private_folder,
                    description = R.string.private_folder_description,
                    icon = R.drawable.private_folder_func,
                    statistic = CompressionStats.PRIVATE_FOLDER_TASK_TODAY_COMPLETED,
                    screen = ScreenType.PRIVATE_FOLDER,
                    tier = AccessTier.ADVANCED,
                    false
                ),
                Config(
                    task = ItemStatus.SCHEDULER,
                    title = R.string.scheduler_func,
                    description = R.string.scheduler_description,
                    icon = R.drawable.scheduler_func,
                    statistic = CompressionStats.SCHEDULER_TASK_TODAY_COMPLETED,
                    screen = ScreenType.SCHEDULER,
                    tier = AccessTier.PREMIUM,
                    false
                )
            )
        )
    )

    /**
     * Flattens the groups into a new list on each call, so a caller may add to or remove from the
     * result without changing categories; with the current catalog it always has 20 entries, JUNK
     * first and SCHEDULER last.
     */
    fun getAllTasks(): ArrayList<Config> {
        val allTasks = arrayListOf<Config>()
        // Group order is kept, so all MEMORY_CLEANER tasks come before SECURITY ones, and so on.
        categories.forEach { group ->
            allTasks.addAll(group.tasks)
        }
        return allTasks
    }

    /**
     * Returns the group for a category, throwing NoSuchElementException when no group has it; only
     * MEMORY_CLEANER, SECURITY, PHOTOS and TOOLS have groups, so any other ToolCategory value
     * fails here.
     */
    fun findCategory(category: ToolCategory): HomeCategoryGroup {
        return categories.first { it.category == category }
    }

    /**
     * Returns the group holding the given task, or null when no entry uses it; for example
     * PASSWORD_LEAKS yields the SECURITY group.
     */
    fun findCategoryByTask(task: ItemStatus): HomeCategoryGroup? {
        return categories.firstOrNull { group ->
            group.tasks.any { it.task == task }
        }
    }

    /**
     * Maps a screen to its category in two steps: a catalog entry with that screen wins, otherwise
     * the screen's own group decides. For example SCHEDULER is found in the TOOLS group directly,
     * while a screen missing from the catalog whose group is GROUP_PHOTOS still yields PHOTOS.
     */
    fun findCategoryByType(screen: ScreenType): ToolCategory? {
        var category = categories.firstOrNull { group ->
            group.tasks.any { it.screen == screen }
        }?.category
        // The catalog match takes precedence, so a catalog entry placed under another category
        // overrides screen.group.
        if (category != null) return category

        // This when has no else branch, so every ToolType value needs its own arm; a new value
        // must be mapped here before this compiles.
        category = when (screen.group) {
            ToolType.GROUP_MEMORY_CLEANER -> ToolCategory.MEMORY_CLEANER
            ToolType.GROUP_SECURITY -> ToolCategory.SECURITY
            ToolType.GROUP_PHOTOS -> ToolCategory.PHOTOS
            ToolType.GROUP_TOOLS -> ToolCategory.TOOLS
            // GROUP_MRU screens have no category, so the result is null unless a catalog entry
            // lists that screen.
            ToolType.GROUP_MRU -> null
        }
        return category
    }

    /**
     * Keeps only entries whose tier is AccessTier.NONE, in catalog order. APPS_MANAGER and
     * MEMORY_ANALYSIS set NONE explicitly; entries without a tier are included only if Config's
     * default tier is NONE, and TRASH, PRIVATE_FOLDER and SCHEDULER never are.
     */
    fun getFreeTasks(context: Context): ArrayList<Config> {
        // filter yields a read-only List, so it is copied into an ArrayList to match the return
        // type.
        return getAllTasks().filter { it.tier == AccessTier.NONE }.let { ArrayList(it) }
    }

    /**
     * Rebuilds the flattened list on every call and returns the first entry for the task, or null
     * when none matches.
     */
    fun findTask(task: ItemStatus): Config? {
        return getAllTasks().firstOrNull { it.task == task }
    }

    /**
     * Same as findTask but matched on screen; for example ScreenType.CONTACTS returns the CONTACTS
     * entry from TOOLS.
     */
    fun findTaskByType(type: ScreenType): Config? {
        return getAllTasks().firstOrNull { it.screen == type }
    }
}
