/*
 * Backs the quick scan screen. It keeps the scan's live running flag and its checklist string
 * lists. Its StatusUpdater fills the shared AppSession checks from preferences, trash auto-delete
 * days, widget protection and notification permission, logging failures rather than throwing them.
 * The companion's scanDirectory walks a directory tree recursively and sums the large files it
 * finds, and scanBigFiles applies it to external storage.
 */
package unnamed

import android.content.Context
import android.os.Environment
import android.text.format.Formatter
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class QuickScanViewModel(
    val scanRepository: ContentSource,
    val threatRepository: ThreatRepository,
    val databaseUpdater: DatabaseUpdater,
    scanOptions: ScanOptions,
    val permissionChecker: ScanPermissions,
    val notificationHelper: NotificationHelper,
    val settingsStore: SettingsStore,
    val scanCoordinator: ScanCoordinator,
    val trashStore: TrashStore,
    widgetSettings: WidgetSettings,
    val widgetStore: WidgetStore,
    val fileScanner: FileScanner,
    val cacheRepository: CacheRepository,
    savedStateHandle: AppNavigator,
    cleaningEvents: CleaningEvents
) : NavigationViewModel(savedStateHandle) {

    object StatusUpdater {

        @JvmStatic
        fun applyLastChecked(activity: Context, card: AppSession, statePath: String) {
            val prefs = activity.getSharedPreferences("INTERNAL_PREFERENCES", 0)
            // The saved value is a millisecond timestamp under the key statePath; 0, the default
            // when nothing is stored, shows "-" instead of a date.
            val lastCheckedTime = prefs.getLong(statePath, 0L)
            val date = if (lastCheckedTime == 0L) "-"
            else SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date(lastCheckedTime))
            // hasResult is set whether or not a date was stored.
            card.hasResult = true
            card.statusText = activity.getString(R.string.quick_scan_last_checked, date)
        }

        @JvmStatic
        fun applyTrashStatus(activity: Context) {
            try {
                val days = StorageStats2.getAutoDeleteDays(activity)
                val check = AppSession.TRASH_AUTO_DELETE
                // Two or more days is not urgent; 1, 0 or a negative count is.
                check.isUrgent = days <= 1
                check.size = 1L
                // days fills the format placeholder in the auto-delete string.
                check.statusText = String.format(activity.getString(R.string.auto_delete_after_n_day), days)
            } catch (e: Exception) {
                Log.e("QuickScanVM", "Error processing trash data", e)
            }
        }

        @JvmStatic
        fun applyWidgetProtectionStatus(activity: Context) {
            try {
                // When protection is on, the check is only marked completed, and hasResult and
                // statusText are left as they were.
                if (CompressionStats.isWidgetProtectionEnabled(activity)) {
                    AppSession.WIDGET_PROTECTIONS.isCompleted = true
                    return
                }
                val check = AppSession.WIDGET_PROTECTIONS
                check.hasResult = true
                check.statusText = activity.getString(R.string.proactive_protection_is_disabled)
            } catch (e: Exception) {
                Log.e("QuickScanVM", "Error processing widget protection", e)
            }
        }

        @JvmStatic
        fun applyNotificationStatus(activity: Context) {
            try {
                // Follows the widget protection pattern: enabled means completed, with the text
                // left untouched.
                if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                    AppSession.NOTIFICATIONS.isCompleted = true
                    return
                }
                val check = AppSession.NOTIFICATIONS
                check.hasResult = true
                check.statusText = activity.getString(R.string.we_cannot_notify_you_of_threats)
            } catch (e: Exception) {
                Log.e("QuickScanVM", "Error processing notifications", e)
            }
        }
    }

    var scanning = false
    /**
     * Held weakly so the view model does not keep the activity alive after it is destroyed.
     */
    var activityRef: WeakReference<MainActivity>? = null
    /**
     * Gets viewModelScope, which is cancelled when the view model is cleared.
     */
    val scopeRunner = RetainedScanOperation(viewModelScope)

    /**
     * Runs in declaration order, after scopeRunner and before backState, scanningState and the
     * step lists below, which are still unassigned during this call.
     */
    init {
        observeCleaningEvents(cleaningEvents)
    }

    var backState: BackEvent = BackEvent.ON_BACK_STACKED
    /**
     * Starts false; scanningFlow is this same object, not a copy.
     */
    val scanningState = MutableLiveData(false)
    val scanningFlow = scanningState

    /**
     * Four title strings; firstStageSteps refers to this same list.
     */
    val scanTitles: List<Int> = listOf(
        R.string.updating_the_threat_database,
        R.string.scanning_apps,
        R.string.analyzing_threats,
        R.string.potential_threats
    )
    /**
     * Nine messages; secondStageSteps refers to this same list.
     */
    val scanMessages: List<Int> = listOf(
        R.string.checking_the_app_cache,
        R.string.searching_for_junk,
        R.string.checking_system_files,
        R.string.searching_big_files,
        R.string.checking_for_duplicates,
        R.string.checking_the_phone_book,
        R.string.estimating_devices_memory,
        R.string.analyzing,
        R.string.can_be_freed
    )
    /**
     * A single preparing message; thirdStageSteps refers to it.
     */
    val preparingMessages: List<Int> = listOf(R.string.preparing)

    /** The scan's state; it lives here so that it outlives the screen's view. */
    val scope = CleanerState(scopeRunner, 10_000L)

    /** Set when an interstitial was shown as the scan started. */
    var isInterstitialShowing = false

    /** The stop dialog's answer: Done goes on with the scan, Back stops it and leaves. */
    val navigationEvents = navigator.dialogAnswers

    /** The quick scan's checks, as FillDatasetSuspend runs them (through RetainedScanLauncher). */
    suspend fun runQuickScan(context: Context) {
        // A new launcher is built on each call, holding this view model and the given context.
        RetainedScanLauncher(this, context).launch()
    }

    /** The scan's state under the name the progress callback (ProgressUpdateCallback2) records into. */
    @JvmField val progressState = scope

    /** Set once the screen has started the scan from a progress update. */
    @JvmField var scanStarted = false

    /** The three checklist stages of the progress callback, in order: threats, memory, tips. */
    @JvmField val firstStageSteps: List<Int> = scanTitles
    @JvmField val secondStageSteps: List<Int> = scanMessages
    @JvmField val thirdStageSteps: List<Int> = preparingMessages

    companion object {
        // Counts files of at least 9,000,000 bytes below the given path, skipping hidden entries.
        @JvmStatic
        fun scanDirectory(directory: File): Pair<Int, Long> {
            Log.d("QuickScanVM", "Start checkFilesQuickScan")
            var suspiciousCount = 0
            var suspiciousSize = 0L
            // An exception is caught at the level where it happens, so an unreadable subtree
            // yields its partial counts and its siblings are still scanned.
            try {
                if (directory.isDirectory) {
                    val files = directory.listFiles()
                    // listFiles returns null when the directory cannot be read, and then nothing
                    // is added.
                    if (files != null) {
                        for (file in files) {
                            // Hidden children, whether files or whole directories, are skipped;
                            // the starting path itself is not checked.
                            if (!file.name.startsWith(".", false)) {
                                val result = scanDirectory(file)
                                suspiciousCount += result.first
                                suspiciousSize += result.second
                            }
                        }
                    }
                } else if (directory.length() >= 9000000L) {
                    return Pair(1, directory.length())
                }
            } catch (e: Exception) {
                Log.e("QuickScanVM", "Error scanning files", e)
            }
            return Pair(suspiciousCount, suspiciousSize)
        }
    }
}

/** The large files on external storage that the quick scan counts: their number and bytes. */
fun scanBigFiles(viewModel: QuickScanViewModel): Pair<Int, Long> =
    QuickScanViewModel.scanDirectory(Environment.getExternalStorageDirectory())
