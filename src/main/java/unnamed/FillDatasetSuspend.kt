/*
 * Runs a quick scan that fills the shared AppSession entries with counts, sizes, result flags and
 * status text, then signals completion through viewModel.scanningState. It first resets every
 * entry and sets scanningState to false on the main thread. On IO it builds the tip list:
 * dangerous apps when the condition holds, notifications when they are off, and any task whose
 * CompressionStats key reports it completed today. That list is published as AppSession.problems.
 * Eleven async jobs on Default or IO then fill the entries at the same time, and the function
 * waits for all of them before calling AppSession.addFindings and setting scanningState to true.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.fragments.dangerApps.DangerousAppsViewModel
import com.zenbevex.superapp.pro.presentation.fragments.emptyFolders.EmptyFoldersViewModel
import com.zenbevex.superapp.pro.presentation.fragments.scheduler.SchedulerStorage
import com.zenbevex.superapp.pro.presentation.fragments.system.SystemViewModel
import com.zenbevex.superapp.pro.utils.garneno.GarneNoAppSignals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Suspends until every check has finished. While it runs, scanningState stays false. It becomes
 * true only after all jobs have completed and addFindings has run, so observers can treat that
 * change as the moment the results are ready.
 */
suspend fun FillDatasetSuspend(viewModel: QuickScanViewModel, context: Context) {
    // Main.immediate skips a re-dispatch if the caller is already on the main thread. Either way,
    // the reset finishes before any background job starts writing to the same entries.
    withContext(Dispatchers.Main.immediate) {
        viewModel.scanningState.value = false
        // The cleaned-bytes total starts again from zero on each scan.
        AppSession.totalCleanedBytes = 0
        // Every entry goes back to empty defaults so nothing from an earlier scan survives. An
        // entry whose job throws, or whose job does not touch it, keeps these defaults.
        for (element in AppSession.values()) {
            element.statusText = ""
            element.count = 0
            element.size = 0L
            element.isClean = false
            element.isInProgress = false
            element.isCompleted = false
            element.hasResult = false
        }
    }

    // Tasks that still need the user's attention, shown as cycling tips
    val storedTasks: MutableList<AppSession> = withContext(Dispatchers.IO) {
        // Tasks are added in the order of the calls below, and the list keeps that order.
        val storedTasks = ArrayList<AppSession>()
        // The task is added only when the key is non-null, non-empty and reported as completed
        // today. It is added with isCompleted set to true. For example, if the junk key is
        // completed today, JUNK is added with isCompleted true; otherwise the call adds nothing.
        val recordCompletedTaskIfNeeded: (task: AppSession, completionKey: String?) -> Unit = { task, completionKey ->
            if (!completionKey.isNullOrEmpty() && CompressionStats.isCompletedToday(context, completionKey)) {
                task.isCompleted = true
                storedTasks.add(task)
            }
        }

        // Dangerous apps are added as an open tip, without the isCompleted flag, only when
        // isBlackFlow is true and at least one dangerous app is found. In every other case the
        // completed-today check decides. The same search runs again in the first async job.
        if (GarneNoAppSignals.isBlackFlow(context) && DangerousAppsViewModel.findDangerousApps(context).size > 0) {
            storedTasks.add(AppSession.DANGEROUS_APPS)
        } else {
            recordCompletedTaskIfNeeded.invoke(
                AppSession.DANGEROUS_APPS,
                CompressionStats.DANGEROUS_APPS_TASK_TODAY_COMPLETED
            )
        }
        // Wi-Fi, email and password tasks are added only through their completed-today keys.
        recordCompletedTaskIfNeeded.invoke(
            AppSession.WIFI_SECURITY,
            CompressionStats.WIFI_SECURITY_TASK_TODAY_COMPLETED
        )
        recordCompletedTaskIfNeeded.invoke(
            AppSession.EMAIL_THREATS,
            CompressionStats.EMAIL_THREATS_TASK_TODAY_COMPLETED
        )
        recordCompletedTaskIfNeeded.invoke(
            AppSession.PASSWORD_LEAKS,
            CompressionStats.PASSWORD_LEAKS_TASK_TODAY_COMPLETED
        )
        // Notifications has no completion key. It is added only while notifications are disabled
        // for the app.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            storedTasks.add(AppSession.NOTIFICATIONS)
        }
        recordCompletedTaskIfNeeded.invoke(
            AppSession.BIG_FILES,
            CompressionStats.BIG_FILES_TASK_TODAY_COMPLETED
        )
        recordCompletedTaskIfNeeded.invoke(
            AppSession.SYSTEM_FILES,
            CompressionStats.SYSTEM_TASK_TODAY_COMPLETED
        )
        recordCompletedTaskIfNeeded.invoke(AppSession.JUNK, CompressionStats.JUNK_TASK_TODAY_COMPLETED)
        recordCompletedTaskIfNeeded.invoke(
            AppSession.EMPTY_FOLDERS,
            CompressionStats.EMPTY_FOLDERS_TASK_TODAY_COMPLETED
        )
        recordCompletedTaskIfNeeded.invoke(
            AppSession.SCREENSHOTS_PHOTOS,
            CompressionStats.SCREEN_SHOTS_TASK_TODAY_COMPLETED
        )
        recordCompletedTaskIfNeeded.invoke(
            AppSession.DUPLICATE_VIDEOS,
            CompressionStats.DUPLICATE_VIDEOS_TASK_TODAY_COMPLETED
        )
        recordCompletedTaskIfNeeded.invoke(
            AppSession.DUPLICATE_PHOTOS,
            CompressionStats.DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED
        )
        recordCompletedTaskIfNeeded.invoke(
            AppSession.PHOTO_COMPRESSION,
            CompressionStats.PHOTO_COMPRESSION_TASK_TODAY_COMPLETED
        )
        recordCompletedTaskIfNeeded.invoke(
            AppSession.VIDEO_COMPRESSION,
            CompressionStats.VIDEO_COMPRESSION_TASK_TODAY_COMPLETED
        )
        recordCompletedTaskIfNeeded.invoke(
            AppSession.DEAD_PIXELS,
            CompressionStats.DEAD_PIXELS_TASK_TODAY_COMPLETED
        )
        recordCompletedTaskIfNeeded.invoke(
            AppSession.DUPLICATE_CONTACTS,
            CompressionStats.DUPLICATE_CONTACTS_TASK_TODAY_COMPLETED
        )
        recordCompletedTaskIfNeeded.invoke(
            AppSession.APPS_MANAGER,
            CompressionStats.APPS_MANAGER_TASK_TODAY_COMPLETED
        )
        // The scheduler task is considered only when no schedule is active. With one or more
        // active schedules it never joins the tips.
        if (SchedulerStorage.countActive(context) <= 0) {
            recordCompletedTaskIfNeeded.invoke(
                AppSession.SCHEDULER,
                CompressionStats.SCHEDULER_TASK_TODAY_COMPLETED
            )
        }
        // The list is returned out of the IO block and becomes the value of storedTasks.
        storedTasks

    }

    withContext(Dispatchers.Main.immediate) {
        // A new ArrayList is built on the main thread, so AppSession.problems does not share the
        // list object that the IO block filled.
        AppSession.problems = ArrayList(storedTasks)
    }

    // coroutineScope does not return until every async child has finished, and awaitAll waits on
    // all of them together. An exception that escapes a child cancels its siblings and propagates
    // out of this function.
    coroutineScope {
        listOf(

            async(Dispatchers.Default) {
                try {

                    // Entries are enum-style singletons, so these writes change the shared
                    // AppSession state directly.
                    val dangerousAppsTask = AppSession.DANGEROUS_APPS
                    val dangerousAppsPermissionStarter = FunctionStarter(
                        dangerousAppsTask.screenType
                    )
                    // Without the permissions this screen type needs, only size is set, to 1.
                    // Count stays 0 and hasResult stays false from the reset.
                    if (!dangerousAppsPermissionStarter.hasRequiredPermissions()) {
                        dangerousAppsTask.size = 1
                    } else {

                        val dangerousApps = DangerousAppsViewModel.findDangerousApps(context)
                        // Both count and size hold the number of apps found, not a byte total.
                        dangerousAppsTask.isClean = dangerousApps.isEmpty()
                        dangerousAppsTask.count = dangerousApps.size
                        dangerousAppsTask.size = dangerousApps.size.toLong()
                        dangerousAppsTask.hasResult = true
                        // The text is the localized potential_threats string, then ": ", then the
                        // app count.
                        dangerousAppsTask.statusText =
                            context.getString(R.string.potential_threats) + ": " + dangerousApps.size
                    }
                } catch (e: Exception) {
                    Log.e("QuickScanVM", "Error processing dangerous apps", e)
                }
            },


            async(Dispatchers.Default) {
                try {

                    // The same StatusUpdater object is used for all three entries. Each call
                    // passes its entry together with its own preference key name.
                    val wifiSecurityTask = QuickScanViewModel.StatusUpdater
                    wifiSecurityTask.applyLastChecked(
                        context,
                        AppSession.WIFI_SECURITY,
                        "WIFI_SECURITY_LAST_CHECK_TIME"
                    )


                    val emailThreatsTask = QuickScanViewModel.StatusUpdater
                    emailThreatsTask.applyLastChecked(
                        context,
                        AppSession.EMAIL_THREATS,
                        "EMAIL_THREATS_LAST_CHECK_TIME"
                    )


                    val passwordLeaksTask = QuickScanViewModel.StatusUpdater
                    passwordLeaksTask.applyLastChecked(
                        context,
                        AppSession.PASSWORD_LEAKS,
                        "PASSWORD_LEAKS_LAST_CHECK_TIME"
                    )

                } catch (e: Exception) {
                    Log.e("QuickScanVM", "Error processing security status tips", e)
                }
            },


            async(Dispatchers.IO) {
                try {

                    val screenshotsPhotosTask = AppSession.SCREENSHOTS_PHOTOS
                    val screenshotsPhotosPermissionStarter =
                        FunctionStarter(screenshotsPhotosTask.screenType)

                    // Same permission rule as above: without permissions, size is set to 1 and
                    // nothing is scanned.
                    if (!screenshotsPhotosPermissionStarter.hasRequiredPermissions()) {
                        screenshotsPhotosTask.size = 1
                    } else {
                        // The file scanner is prepared before the screenshot scan uses the view
                        // model's repositories.
                        viewModel.fileScanner.prepare()
                        // The pair gives an item count first and a byte total second. These become
                        // count and size, and the text reads as the count, the item_s label and
                        // the formatted size.
                        val (first, second) = ScreenShotsViewModel.scan(
                            context,
                            viewModel.scanRepository,
                            viewModel.permissionChecker,
                            viewModel.scanCoordinator,
                            viewModel.widgetStore
                        )
                        screenshotsPhotosTask.count = first
                        screenshotsPhotosTask.size = second
                        screenshotsPhotosTask.statusText =
                            "$first " + context.getString(R.string.item_s) + ", " + SizeFormatter.format(
                                second
                            )
                    }

                    val duplicatePhotosTask = AppSession.DUPLICATE_PHOTOS
                    val duplicatePhotosPermissionStarter =
                        FunctionStarter(duplicatePhotosTask.screenType)
                    // Duplicate photos are not scanned here. Only the completed-today flag is
                    // read.
                    if (!duplicatePhotosPermissionStarter.hasRequiredPermissions()) {
                        duplicatePhotosTask.size = 1
                    } else {
                        // If the task is completed today, size is 0 and hasResult is false.
                        // Otherwise size is 1 and hasResult is true. Count is 0 and the text is
                        // check_required in both cases.
                        val isCompleted =
                            CompressionStats.isCompletedToday(
                                context,
                                CompressionStats.DUPLICATE_PHOTOS_TASK_TODAY_COMPLETED
                            )
                        duplicatePhotosTask.count = 0
                        duplicatePhotosTask.size = if (isCompleted) 0 else 1
                        duplicatePhotosTask.hasResult = if (isCompleted) false else true
                        duplicatePhotosTask.statusText =
                            context.getString(R.string.check_required)
                    }


                    val photoCompressionTask = AppSession.PHOTO_COMPRESSION
                    // Photo compression has no scan and no permission check. It always reports a
                    // result with the fixed range text.
                    photoCompressionTask.hasResult = true
                    photoCompressionTask.statusText =
                        context.getString(R.string.quick_scan_compression_range)

                } catch (e: Exception) {
                    Log.e("QuickScanVM", "Error processing screenshots and photos", e)
                }
            },


            async(Dispatchers.IO) {
                try {

                    val duplicateVideosTask = AppSession.DUPLICATE_VIDEOS
                    val fullDataVideosPermissionStarter =
                        FunctionStarter(duplicateVideosTask.screenType)
                    if (!fullDataVideosPermissionStarter.hasRequiredPermissions()) {
                        duplicateVideosTask.size = 1
                    } else {
                        // The video lists in the cache repository state are replaced with empty
                        // lists before scanVideos runs.
                        val videoScanResults = viewModel.cacheRepository.state.results
                        videoScanResults.videos = ArrayList()
                        videoScanResults.videosWithDuplicates = ArrayList()


                        // This job is already on IO, so the nested withContext keeps the work on
                        // the same dispatcher while scanVideos runs to completion.
                        withContext(Dispatchers.IO) {
                            scanVideos(
                                viewModel.threatRepository,
                                context,
                                viewModel.notificationHelper,
                                viewModel.settingsStore,
                                viewModel.databaseUpdater
                            )
                        }


                        // The duplicate groups are read from trashStore state and copied with
                        // toList before counting.
                        val duplicates =
                            viewModel.trashStore.state.results.videosWithDuplicates.toList()
                        // The count is the number of groups plus every listed duplicate. For
                        // example, two groups holding 3 and 1 duplicates give 2 + 3 + 1 = 6.
                        var videoCount = duplicates.size
                        var totalVideoSize = 0L
                        for (entry in duplicates) {
                            videoCount += entry.listDuplicates.size
                        }

                        // The size adds each group's own video and each of its duplicates. A null
                        // video or a null duplicate adds 0 bytes.
                        for (entry in duplicates) {
                            val duplicatePair = entry.video
                            totalVideoSize +=
                                if (duplicatePair != null) duplicatePair.sizeBytes else 0L
                            for (duplicateItem in entry.listDuplicates) {
                                totalVideoSize +=
                                    if (duplicateItem != null) duplicateItem.sizeBytes else 0L
                            }
                        }

                        duplicateVideosTask.count = videoCount
                        duplicateVideosTask.size = totalVideoSize
                        duplicateVideosTask.statusText =
                            "$videoCount " + context.getString(
                                R.string.video_s
                            ) + ", " + SizeFormatter.format(totalVideoSize)
                    }


                    // Video compression, like photo compression, always reports a result with the
                    // range text.
                    val videoCompressionTask = AppSession.VIDEO_COMPRESSION
                    videoCompressionTask.hasResult = true
                    videoCompressionTask.statusText =
                        context.getString(R.string.quick_scan_compression_range)

                } catch (e: Exception) {
                    Log.e("QuickScanVM", "Error processing videos", e)
                }
            },


            async(Dispatchers.IO) {
                try {

                    val bigFilesTask = AppSession.BIG_FILES
                    val bigFilesPermissionStarter = FunctionStarter(bigFilesTask.screenType)
                    if (!bigFilesPermissionStarter.hasRequiredPermissions()) {
                        bigFilesTask.size = 1
                    } else {
                        // scanBigFiles returns a count and a byte size. The count is widened to
                        // Long inside the pair and narrowed back to Int for the entry.
                        val (first, second) = withContext(Dispatchers.IO) {
                            val (totalCount, totalSize) = scanBigFiles(viewModel)
                            Pair(totalCount.toLong(), totalSize)
                        }

                        bigFilesTask.count = first.toInt()
                        bigFilesTask.size = second
                        // The text uses the stored Int count rather than the Long from the pair.
                        bigFilesTask.statusText =
                            "${bigFilesTask.count} " + context.getString(R.string.file_s) + ", " + SizeFormatter.format(
                                second
                            )
                    }

                } catch (e: Exception) {
                    Log.e("QuickScanVM", "Error processing big files", e)
                }
            },


            async(Dispatchers.IO) {
                try {

                    val emptyFoldersTask = AppSession.EMPTY_FOLDERS
                    val fullDataEmptyFoldersPermissionStarter =
                        FunctionStarter(emptyFoldersTask.screenType)

                    // Here the granted-permission branch comes first. Without permission, this
                    // entry gets hasResult true instead of size 1.
                    if (fullDataEmptyFoldersPermissionStarter.hasRequiredPermissions()) {
                        val restrictedDirectories =
                            EmptyFoldersViewModel.restrictedDirectories
                        // AdHelper is created fresh for this single count.
                        val emptyFolderCount =
                            EmptyFoldersViewModel.EmptyFolderScanner.countEmptyFolders(
                                context,
                                AdHelper()
                            )
                        emptyFoldersTask.count = emptyFolderCount
                        // hasResult is true only when at least one empty folder is found.
                        emptyFoldersTask.hasResult = emptyFolderCount > 0
                        // The count selects the plural form and also fills the number in the text.
                        emptyFoldersTask.statusText =
                            context.resources.getQuantityString(
                                R.plurals.quick_scan_empty_folders_found,
                                emptyFolderCount,
                                emptyFolderCount
                            )
                    } else {
                        emptyFoldersTask.hasResult = true
                    }
                } catch (e: Exception) {
                    Log.e("QuickScanVM", "Error processing empty folders", e)
                }
            },


            async(Dispatchers.Default) {
                try {

                    val systemFilesTask = AppSession.SYSTEM_FILES
                    val systemFilesPermissionStarter =
                        FunctionStarter(systemFilesTask.screenType)
                    // Without permission, size is set to 1 as in the other scanners.
                    if (!systemFilesPermissionStarter.hasRequiredPermissions()) {
                        systemFilesTask.size = 1
                    } else {
                        // The pair gives a file count first and a byte size second. The count is
                        // narrowed to Int for the entry, while the text shows the original value.
                        val (first, second) = SystemViewModel.computeCacheSizes()
                        systemFilesTask.count = first.toInt()
                        systemFilesTask.size = second
                        systemFilesTask.statusText =
                            "$first " + context.getString(R.string.file_s) + ", " + SizeFormatter.format(
                                second
                            )
                    }


                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.e("QuickScanVM", "Error processing system files", e)
                }
            },


            async(Dispatchers.Default) {
                try {

                    val junkTask = AppSession.JUNK
                    val junkPermissionStarter = FunctionStarter(junkTask.screenType)
                    // Without permission, size is set to 1 and the junk scan is skipped.
                    if (!junkPermissionStarter.hasRequiredPermissions()) {
                        junkTask.size = 1
                    } else {
                        // scanJunk returns a count and a byte size, stored the same way as the
                        // system files result.
                        val (first, second) = JunkViewModel.scanJunk(context)
                        junkTask.count = first.toInt()
                        junkTask.size = second
                        junkTask.statusText =
                            "$first " + context.getString(R.string.item_s) + ", " + SizeFormatter.format(
                                second
                            )
                    }
                } catch (e: Exception) {
                    Log.e("QuickScanVM", "Error processing junk", e)
                }
            },


            async(Dispatchers.Default) {
                try {

                    val duplicateContactsTask = AppSession.DUPLICATE_CONTACTS
                    val contactsPermissionStarter =
                        FunctionStarter(duplicateContactsTask.screenType)
                    // Without the contacts permission, only size is set to 1, in the else branch
                    // below.
                    if (contactsPermissionStarter.hasRequiredPermissions()) {

                        val contacts =
                            DuplicateContactsViewModel.DuplicateContactsHelper.loadContacts(
                                context,
                                false
                            )

                        // The four groupings are added together. A contact that falls into more
                        // than one grouping is counted in each. For example, 2 exact-match groups,
                        // 1 email group, 0 phone groups and 3 name groups give 6.
                        var totalDuplicates = 0

                        // The inner try keeps the groupings that succeeded. If the email grouping
                        // throws, only the exact-match total is kept and the entry is still filled
                        // below.
                        try {
                            val nameDuplicates =
                                DuplicateContactsViewModel.DuplicateContactsHelper.groupByExactMatch(
                                    contacts
                                )
                            totalDuplicates += nameDuplicates.size
                            val emailDuplicates =
                                DuplicateContactsViewModel.DuplicateContactsHelper.groupByEmail(
                                    contacts
                                )
                            totalDuplicates += emailDuplicates.size
                            val phoneDuplicates =
                                DuplicateContactsViewModel.DuplicateContactsHelper.groupByPhoneNumber(
                                    contacts
                                )
                            totalDuplicates += phoneDuplicates.size
                            val nameSearchDuplicates =
                                DuplicateContactsViewModel.DuplicateContactsHelper.groupByName(
                                    contacts
                                )
                            totalDuplicates += nameSearchDuplicates.size

                        } catch (e: Exception) {
                            // Keep the count gathered before the failure
                        }

                        duplicateContactsTask.count = totalDuplicates
                        // hasResult is set only when the total is above zero. The text shows the
                        // total followed by the duplicate_s label.
                        duplicateContactsTask.hasResult = totalDuplicates > 0
                        duplicateContactsTask.statusText =
                            "$totalDuplicates " + context.getString(R.string.duplicate_s)
                    } else {
                        duplicateContactsTask.size = 1
                    }

                } catch (e: Exception) {
                    Log.e("QuickScanVM", "Error processing contacts", e)
                }
            },


            async(Dispatchers.Default) {
                try {

                    val deadPixelsTask = AppSession.DEAD_PIXELS
                    // The last dead-pixel check time is read from private preferences. A stored 0,
                    // or a missing key, counts as never checked.
                    val prefs = context.getSharedPreferences(
                        "INTERNAL_PREFERENCES", Context.MODE_PRIVATE
                    )
                    val deadPixelsLastCheckTime =
                        prefs.getLong("DEAD_PIXELS_LAST_CHECK_TIME", 0L)
                    // A never-checked state shows "-". Any other time is formatted as
                    // year.month.day using the device locale.
                    val lastCheckedText = if (deadPixelsLastCheckTime == 0L) {
                        "-"
                    } else {
                        val formatter = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                        formatter.format(Date(deadPixelsLastCheckTime))
                    }
                    // The dead pixels entry always reports a result, whether or not a check was
                    // ever stored.
                    deadPixelsTask.hasResult = true
                    deadPixelsTask.statusText =
                        context.getString(R.string.quick_scan_last_checked, lastCheckedText)


                    val appsManagerTask = AppSession.APPS_MANAGER
                    // The apps manager has no permission check. The pair gives an app count and a
                    // total size, and hasResult follows whether the count is above zero.
                    val (appsCount, appsSize) = AppScanViewModel.loadTotalSize(context)
                    appsManagerTask.count = appsCount
                    appsManagerTask.size = appsSize
                    appsManagerTask.hasResult = appsCount > 0
                    appsManagerTask.statusText =
                        "$appsCount " + context.getString(R.string.item_s) + ", " + SizeFormatter.format(
                            appsSize
                        )


                    val schedulerTask = AppSession.SCHEDULER
                    // Active schedules are counted again here. Only when none are active does the
                    // scheduler entry get a result and the summary text. Otherwise it keeps its
                    // reset values.
                    if (SchedulerStorage.countActive(context) <= 0) {
                        schedulerTask.hasResult = true
                        schedulerTask.statusText = SchedulerStorage.getSummary(context)
                    }

                } catch (e: Exception) {
                    Log.e("QuickScanVM", "Error processing tools tips", e)
                }
            },


            async(Dispatchers.Default) {
                // Unlike the other jobs, this one has no try/catch. An exception from these three
                // calls leaves through awaitAll and cancels the jobs still running.
                QuickScanViewModel.StatusUpdater.applyNotificationStatus(context)
                QuickScanViewModel.StatusUpdater.applyWidgetProtectionStatus(context)
                QuickScanViewModel.StatusUpdater.applyTrashStatus(context)
            }

        ).awaitAll()
    }

    // Dispatchers.Main always dispatches, even from the main thread. addFindings runs before the
    // state change, so observers see the findings by the time scanningState is true.
    withContext(Dispatchers.Main) {
        // What the checks found joins the tips as open problems.
        AppSession.addFindings()
        viewModel.scanningState.value = true
    }
}
