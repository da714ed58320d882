package unnamed

import android.content.Context
import com.zenbevex.superapp.pro.R

/**
 * The quick scan's checks, shown as personalized tips. Each entry holds its latest scan result
 * (statusText, count, size) and whether it is done; the companion holds the current scan session:
 * the problems the scan listed and the bytes cleaned since it started.
 */
enum class AppSession(val screenType: ScreenType, val titleRes: Int, val iconRes: Int) {
    DANGEROUS_APPS(ScreenType.DANGEROUS_APPS, R.string.dangerous_apps, R.drawable.dangerous_apps_func),
    WIFI_SECURITY(ScreenType.WIFI_SECURITY, R.string.wifi_security, R.drawable.wifi_security_func),
    EMAIL_THREATS(ScreenType.EMAIL_THREATS, R.string.email_threats, R.drawable.email_threats_func),
    PASSWORD_LEAKS(ScreenType.PASSWORD_LEAKS, R.string.password_leaks, R.drawable.passwords_leaks_func),
    // Notifications and widget protection open no screen of their own (the tips screen fixes
    // them in place); they take the security screen so that they sort under safety.
    NOTIFICATIONS(
        ScreenType.DANGEROUS_APPS,
        R.string.turn_on_notification_to_not_miss_important_security_suggestions,
        R.drawable.notification_security_icon
    ),
    WIDGET_PROTECTIONS(ScreenType.DANGEROUS_APPS, R.string.proactive_protection, R.drawable.security_icon),
    BIG_FILES(ScreenType.BIG_FILES, R.string.big_files_func, R.drawable.big_files_func),
    SYSTEM_FILES(ScreenType.SYSTEM, R.string.system_func, R.drawable.system_func),
    JUNK(ScreenType.JUNK, R.string.junk_func, R.drawable.junk_func),
    EMPTY_FOLDERS(ScreenType.EMPTY_FOLDERS, R.string.empty_folders, R.drawable.empty_folder_func),
    TRASH_AUTO_DELETE(ScreenType.TRASH, R.string.trash_func, R.drawable.trash_func),
    SCREENSHOTS_PHOTOS(ScreenType.SCREENSHOTS, R.string.screenshots_func, R.drawable.screenshots_func),
    DUPLICATE_VIDEOS(ScreenType.DUPLICATE_VIDEOS, R.string.dublicate_videos_func, R.drawable.dublicate_videos_func),
    DUPLICATE_PHOTOS(ScreenType.DUPLICATE_PHOTOS, R.string.dublicate_photos_func, R.drawable.dublicate_photos_func),
    PHOTO_COMPRESSION(ScreenType.PHOTO_COMPRESSION, R.string.photo_compression_title, R.drawable.compression_images_func),
    VIDEO_COMPRESSION(ScreenType.VIDEO_COMPRESSION, R.string.video_compression_title, R.drawable.compression_videos_func),
    DEAD_PIXELS(ScreenType.DEAD_PIXELS, R.string.dead_pixels_title, R.drawable.dead_pixels_func),
    DUPLICATE_CONTACTS(ScreenType.CONTACTS, R.string.contacts_func, R.drawable.contacts_func),
    APPS_MANAGER(ScreenType.APPS_MANAGER, R.string.apps_manager, R.drawable.apps_manager_func),
    SCHEDULER(ScreenType.SCHEDULER, R.string.scheduler_func, R.drawable.scheduler_func);

    /** The tip's line under its title: the scan result, or when it was last checked. */
    var statusText: String = ""
    var count: Int = 0
    /** Bytes found, except for dangerous apps (the number of apps); 1 marks a missing permission. */
    var size: Long = 0L
    var isClean = false
    var isInProgress = false
    /** Done: completed today, fixed on the tips screen, or the check passed. */
    var isCompleted = false
    var hasResult = false
    var isUrgent = false
    var isHidden = false
    var isDeclined = false
    var isSkipped = false

    /** A completed tip shows its category's done label. */
    val completedTextRes: Int
        get() = categoryOf(this).summaryRes

    companion object {
        /** The tips the last quick scan listed, in the order it added them. */
        @JvmField
        var problems: ArrayList<AppSession> = ArrayList()

        /** Bytes cleaned since the session started. */
        @JvmField
        var totalCleanedBytes: Long = 0L

        /** Starts a new session: no problems listed yet and nothing cleaned. */
        fun start(context: Context) {
            problems = ArrayList()
            totalCleanedBytes = 0L
        }

        /**
         * After the scan's checks: the tips listed so far (needing the user, or done today) and, in
         * declaration order, every check that found something: a warning (hasResult), bytes, or a
         * missing permission (size 1); a clean result (isClean) is none.
         */
        fun addFindings() {
            problems = ArrayList(values().filter { it in problems || (!it.isClean && (it.hasResult || it.size > 0)) })
        }

        /** Bytes the listed problems still open can free: the 1-byte marks and the dangerous apps' count are no bytes. */
        fun totalBytes(): Long = problems.filter { !it.isCompleted && it.size > 1 && it != DANGEROUS_APPS }.sumOf { it.size }

        /** Every tip, listed or not, in declaration order. */
        fun allSessions(): List<AppSession> = values().toList()

        fun categoryOf(tip: AppSession): ToolCategory = TaskCatalog.findCategoryByType(tip.screenType)!!
    }
}
