package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import com.zenbevex.superapp.pro.presentation.app.App
import java.io.File

/**
 * The app's task-progress store in the "INTERNAL_PREFERENCES" file: one boolean flag per catalog
 * task, set to true when the task is done (the same flags that BaseFragment2.setInternalFlag
 * writes), the keys that other screens read there, and the scan root.
 */
object CompressionStats {
    const val JUNK_TASK_TODAY_COMPLETED = "JUNK_TASK_TODAY_COMPLETED"
    const val SYSTEM_TASK_TODAY_COMPLETED = "SYSTEM_TASK_TODAY_COMPLETED"
    const val BIG_FILES_TASK_TODAY_COMPLETED = "BIG_FILES_TASK_TODAY_COMPLETED"
    const val EMPTY_FOLDERS_TASK_TODAY_COMPLETED = "EMPTY_FOLDERS_TASK_TODAY_COMPLETED"
    const val TRASH_TASK_TODAY_COMPLETED = "TRASH_TASK_TODAY_COMPLETED"
    const val DANGEROUS_APPS_TASK_TODAY_COMPLETED = "DANGEROUS_APPS_TASK_TODAY_COMPLETED"
    const val EMAIL_THREATS_TASK_TODAY_COMPLETED = "EMAIL_THREATS_TASK_TODAY_COMPLETED"
    const val PASSWORD_LEAKS_TASK_TODAY_COMPLETED = "PASSWORD_LEAKS_TASK_TODAY_COMPLETED"
    const val WIFI_SECURITY_TASK_TODAY_COMPLETED = "WIFI_SECURITY_TASK_TODAY_COMPLETED"
    const val SCREEN_SHOTS_TASK_TODAY_COMPLETED = "SCREEN_SHOTS_TASK_TODAY_COMPLETED"
    const val DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED = "DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED"
    const val DUPLICATE_VIDEOS_TASK_TODAY_COMPLETED = "DUPLICATE_VIDEOS_TASK_TODAY_COMPLETED"
    const val PHOTO_COMPRESSION_TASK_TODAY_COMPLETED = "PHOTO_COMPRESSION_TASK_TODAY_COMPLETED"
    const val VIDEO_COMPRESSION_TASK_TODAY_COMPLETED = "VIDEO_COMPRESSION_TASK_TODAY_COMPLETED"
    const val DEAD_PIXELS_TASK_TODAY_COMPLETED = "DEAD_PIXELS_TASK_TODAY_COMPLETED"
    const val DUPLICATE_CONTACTS_TASK_TODAY_COMPLETED = "DUPLICATE_CONTACTS_TASK_TODAY_COMPLETED"
    const val APPS_MANAGER_TASK_TODAY_COMPLETED = "APPS_MANAGER_TASK_TODAY_COMPLETED"
    const val MEMORY_ANALYSIS_TASK_TODAY_COMPLETED = "MEMORY_ANALYSIS_TASK_TODAY_COMPLETED"
    const val PRIVATE_FOLDER_TASK_TODAY_COMPLETED = "PRIVATE_FOLDER_TASK_TODAY_COMPLETED"
    const val SCHEDULER_TASK_TODAY_COMPLETED = "SCHEDULER_TASK_TODAY_COMPLETED"

    /** Keys that callers read through `.key`. */
    class PrefKey(@JvmField val key: String)

    @JvmField val RATING_DIALOG_SHOW_AVAILABLE_KEY = PrefKey("RATING_DIALOG_SHOW_AVAILABLE_KEY")
    @JvmField val RATING_DIALOG_SHOW_ATTEMPTS_KEY = PrefKey("RATING_DIALOG_SHOW_ATTEMPTS_KEY")
    @JvmField val RATING_DIALOG_SHOW_LAST_TIME_KEY = PrefKey("RATING_DIALOG_SHOW_LAST_TIME_KEY")
    @JvmField val PREPARED_CLEANING_DIALOG_SHOW_AVAILABLE_KEY = PrefKey("PREPARED_CLEANING_DIALOG_SHOW_AVAILABLE_KEY")
    @JvmField val NOTIFICATION_PERM_HOME_HINT_LAST_CLOSED_TIME_KEY = PrefKey("NOTIFICATION_PERM_HOME_HINT_LAST_CLOSED_TIME_KEY")

    /** The scan root of the cleaners: external storage. */
    val SYSTEM_FILES_PATH: File
        get() = Environment.getExternalStorageDirectory()

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)

    @JvmStatic
    fun isCompletedToday(context: Context, key: String?): Boolean =
        !key.isNullOrEmpty() && prefs(context).getBoolean(key, false)

    @JvmStatic
    fun markTaskCompleted(context: Context, key: String) {
        prefs(context).edit().putBoolean(key, true).apply()
    }

    /** Catalog tasks that count toward the home progress and are done. */
    @JvmStatic
    fun getProgressTotal(context: Context): Int =
        TaskCatalog.getAllTasks().count { it.countsForCompletion && isCompletedToday(context, it.statistic) }

    @JvmStatic
    fun getCleanupCount(context: Context): Int = prefs(context).getInt("TOTAL_CLEANINGS_COUNT", 0)

    /** True once the main screen has been presented (HomeFragment writes the flag). */
    @JvmStatic
    fun isOnboardingPassed(context: Context): Boolean =
        prefs(context).getBoolean("IS_MAIN_SCREEN_PRESENTED", false)

    /** Whether the start screen's button was pressed before. */
    fun hasStarted(context: Context): Boolean = prefs(context).getBoolean("START_SCREEN_STARTED", false)

    fun markStarted(context: Context) {
        prefs(context).edit().putBoolean("START_SCREEN_STARTED", true).apply()
    }

    /** The time of the first read, stored then; the offers' 12 h windows count from it. */
    @JvmStatic
    fun getFirstOpenTime(context: Context): Long {
        val prefs = prefs(context)
        if (!prefs.contains("FIRST_OPEN_TIME")) {
            prefs.edit().putLong("FIRST_OPEN_TIME", System.currentTimeMillis()).apply()
        }
        return prefs.getLong("FIRST_OPEN_TIME", 0L)
    }

    fun getDaysSinceInstall(context: Context): Int =
        ((System.currentTimeMillis() - getFirstOpenTime(context)) / 86400000L).toInt()

    @JvmStatic
    fun isWidgetProtectionEnabled(context: Context): Boolean =
        prefs(context).getBoolean("WIDGET_PROTECTION_ENABLED", false)

    @JvmStatic
    fun setWidgetProtectionEnabled(context: Context, enabled: Boolean) {
        prefs(context).edit().putBoolean("WIDGET_PROTECTION_ENABLED", enabled).apply()
    }

    /** The preparation screen carries ads, so it is for users without premium. */
    @JvmStatic
    fun shouldShowPreparation(context: Context, screen: ScreenType): Boolean = App.shouldShowPaywall()

    @JvmStatic
    fun isAdRequired(context: Context, function: ScreenType): Boolean = App.shouldShowPaywall()
}
