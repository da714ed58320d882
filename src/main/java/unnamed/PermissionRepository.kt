/*
 * Checks and requests the device permissions the app relies on: notifications, storage, the
 * Android/data folder, usage statistics, contacts and location. Check methods only read system
 * state or stored preferences. Request methods set requestInProgress, usually store in
 * pendingAction a check that can later confirm whether access was granted, and then open a runtime
 * dialog, a settings screen or the document picker. Results from the picker and the all-files
 * screen come back to the activity under request codes 123 and 999, and the runtime dialogs use
 * codes 1 and 456. permissionLauncher must be assigned before requestNotificationPermission
 * reaches a launch branch, or the lateinit access throws.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.activity.result.ActivityResultLauncher

import android.app.Activity
import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcelable
import android.os.Process
import android.os.storage.StorageManager
import android.provider.Settings
import android.util.Log
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App

object PermissionRepository {
    /**
     * Used only for the notification runtime dialog; the result arrives through this launcher's
     * callback rather than through pendingAction.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * Check to re-run against an activity after the user returns from a settings screen or picker.
     * It is null until a request sets it, and nothing in this object resets it to null.
     */
    var pendingAction: ((Activity) -> Boolean)? = null
    /**
     * Every request method sets this true; the only place that clears it is
     * runFallbackDocumentAccess, when all of its fallbacks fail.
     */
    @JvmField
    var requestInProgress = false

    object PermissionManager {
        /** The Android/data folder's tree grant picked in the document picker, if any. */
        val opusAccessFolder: Uri?
            get() = App.appContext.getSharedPreferences("ANDROID_DATA_URI_KEY", Context.MODE_PRIVATE)
                .getString("data", null)?.let { Uri.parse(it) }

        /**
         * The checks short-circuit from left to right and cover only three areas; Android/data,
         * contacts and location are not part of this result.
         */
        fun hasAllPermissions(context: Context): Boolean {
            return areNotificationsEnabled(context) &&
                    hasStorageAccess(context) &&
                    hasUsageStatsAccess(context)
        }

        fun areNotificationsEnabled(context: Context): Boolean {
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

        /**
         * From Android 11 only all-files access counts; on older versions both the read and write
         * storage runtime permissions must be granted.
         */
        fun hasStorageAccess(context: Context): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
            }
        }

        /**
         * Checks run in order, and the first one that passes wins: below Android 11 it returns
         * true, then all-files access, then the remembered flag, then a stored tree URI on API
         * 30–32. From API 33 it returns true. For example, on API 31 with no all-files access, no
         * flag and nothing stored, the result is false.
         */
        fun hasAndroidDataAccess(context: Context): Boolean {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                return true
            }
            if (Environment.isExternalStorageManager()) {
                Log.d("PermissionManager", "Android/data access granted via MANAGE_EXTERNAL_STORAGE")
                return true
            }
            val prefs =
                context.getSharedPreferences("permission_prefs", Context.MODE_PRIVATE)
            // This object only reads the flag; it never writes it.
            val remembered = prefs.getBoolean("android_data_via_manage_storage", false)
            if (remembered) {
                Log.d("PermissionManager", "Android/data access remembered via MANAGE_EXTERNAL_STORAGE")
                return true
            }
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.R..<Build.VERSION_CODES.TIRAMISU) {
                val prefs =
                    context.getSharedPreferences("ANDROID_DATA_URI_KEY", Context.MODE_PRIVATE)
                val uriString =
                    prefs.getString("data", null)
                val persistedUri = uriString?.let { Uri.parse(it) }
                // Only the presence of a stored string is checked; whether the tree grant is still
                // held is not verified.
                val isUriValid = persistedUri != null
                return isUriValid
            }

            return true
        }

        /**
         * Asks AppOps about the usage-stats op for this app's own uid and package. Only
         * MODE_ALLOWED counts, so any other mode, including MODE_DEFAULT, gives false.
         */
        fun hasUsageStatsAccess(context: Context): Boolean {
            return try {
                val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                val mode = appOps.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(),
                    context.packageName
                )
                mode == AppOpsManager.MODE_ALLOWED
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        fun arePermissionsGranted(permissionList: List<PermissionType>): Boolean {
            App.appActive

            // If reading the application context throws, the whole check answers false instead of
            // propagating the error.
            val context = try {
                App.appContext
            } catch (e: Exception) {
                null
            } ?: return false

            // An empty list yields true. Otherwise evaluation stops at the first type that is not
            // granted.
            return permissionList.all { permission ->
                when (permission) {
                    PermissionType.NOTIFICATION -> areNotificationsEnabled(context)
                    PermissionType.STORAGE -> hasStorageAccess(context)
                    PermissionType.ANDROID_DATA -> hasAndroidDataAccess(context)
                    PermissionType.USAGE_STATISTICS -> hasUsageStatsAccess(context)
                    // Contacts counts as granted only when both the read and the write permissions
                    // are held.
                    PermissionType.CONTACTS -> {
                        val readContacts = ContextCompat.checkSelfPermission(
                            context,
                            android.Manifest.permission.READ_CONTACTS
                        ) == PackageManager.PERMISSION_GRANTED
                        val writeContacts = ContextCompat.checkSelfPermission(
                            context,
                            android.Manifest.permission.WRITE_CONTACTS
                        ) == PackageManager.PERMISSION_GRANTED
                        readContacts && writeContacts
                    }

                    // Only fine location is checked, so a grant of coarse location alone reports
                    // false.
                    PermissionType.LOCATION -> {
                        ContextCompat.checkSelfPermission(
                            context, android.Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    }
                }
            }
        }

        /**
         * NO_HISTORY keeps the settings screen out of the back stack once the user leaves it,
         * EXCLUDE_FROM_RECENTS hides it from the recents list, and NEW_TASK starts it in its own
         * task.
         */
        fun addPermissionFlags(intent: Intent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        /**
         * On API 33 and above, the runtime dialog is shown when the launched flag is unset or when
         * a rationale is due; otherwise the app's notification settings page opens. Below API 33
         * there is no runtime permission, so the settings page opens directly. This method reads
         * the launched flag but never writes it.
         */
        fun requestNotificationPermission(activity: MainActivity) {
            requestInProgress = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val prefs = activity.applicationContext.getSharedPreferences(
                    "INTERNAL_PREFERENCES", Context.MODE_PRIVATE
                )
                val launched = prefs.getBoolean(
                    "IS_NOTIFICATION_DIALOG_WAS_ALREADY_LAUNCHED_KEY", false
                )
                if (!launched) {
                    permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                } else if (activity.shouldShowRequestPermissionRationale(
                        android.Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    // When no rationale is due after an earlier request, the system will not show
                    // the dialog again, so only the settings page can enable notifications. The
                    // re-check is stored here for when the user returns.
                    pendingAction = { areNotificationsEnabled(it) }
                    requestInProgress = true
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        addPermissionFlags(this)
                        putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    }
                    activity.startActivity(intent)
                }
            } else {
                pendingAction = { areNotificationsEnabled(it) }
                requestInProgress = true
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    addPermissionFlags(this)
                    putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                }
                activity.startActivity(intent)
            }
        }

        /**
         * Tries the usage-access screen scoped to this package first. If no activity handles that
         * data-qualified intent, it retries with the general usage-access list. The retry is not
         * guarded, so a second ActivityNotFoundException propagates to the caller.
         */
        fun requestUsageAccess(activity: MainActivity) {
            pendingAction = { hasUsageStatsAccess(it) }
            requestInProgress = true
            try {
                val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).apply {
                    addPermissionFlags(this)
                    data = Uri.parse("package:${activity.packageName}")
                }
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).apply {
                    addPermissionFlags(this)
                }
                activity.startActivity(intent)
            }
        }

        /**
         * From Android 11, opens the per-app all-files-access screen, falling back to the general
         * all-files list if that screen is missing. Below Android 11, it shows the runtime dialog
         * for read and write storage under request code 1. The per-app intent's package part is a
         * fixed literal rather than activity.packageName.
         */
        fun requestAllFilesAccess(activity: MainActivity) {
            requestInProgress = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                pendingAction = { hasStorageAccess(it) }
                requestInProgress = true
                try {
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    addPermissionFlags(intent)
                    intent.data = Uri.fromParts("package", "com.zenbevex.superapp.pro", null)
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                    ).apply {
                        addPermissionFlags(this)
                    }
                    activity.startActivity(intent)
                }
            } else {
                pendingAction = { hasStorageAccess(it) }
                ActivityCompat.requestPermissions(
                    activity, arrayOf(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), 1
                )
            }
        }

        /**
         * Acts only on API 30–32. On other versions it returns at once, with requestInProgress
         * already set to true. Otherwise it opens the system folder picker aimed at Android/data
         * and hands any failure to runFallbackDocumentAccess.
         */
        fun requestAndroidDataDocumentAccess(activity: MainActivity) {
            requestInProgress = true
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return
            }
            pendingAction = { hasAndroidDataAccess(it) }
            requestInProgress = true
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            val androidVersion = Build.VERSION.SDK_INT

            Log.d("PermissionManager", "Document permission request for folder: data " + "on Android $androidVersion (device: $manufacturer $model)")

            try {
                val testIntent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                // Checking resolution first avoids relying on an exception when no picker is
                // installed.
                val canResolve = testIntent.resolveActivity(activity.packageManager) != null
                if (!canResolve) {
                    Log.w(
                        "PermissionManager", "Document picker not available on this device " + "(Android $androidVersion, $manufacturer $model)"
                    )
                    runFallbackDocumentAccess(activity, "Document picker not available")
                    return
                }
                // The tree intent for the primary volume carries an INITIAL_URI extra. The !!
                // throws if that extra is absent, and the generic catch below then routes to the
                // fallback.
                val storageManager =
                    activity.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val intent =
                    storageManager.primaryStorageVolume.createOpenDocumentTreeIntent()
                val initialUri = intent.getParcelableExtra<Parcelable>("android.provider.extra.INITIAL_URI")!!
                // Let the picker open directly at Android/data
                val fixedUri =
                    (initialUri as Uri).toString().replace("/root/", "/document/") + "%3AAndroid%2Fdata"

                intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(fixedUri))

                Log.d("PermissionManager", "Starting document permission request for folder: data")
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                )
                // The picked tree comes back to the activity under request code 123, the same code
                // tryAlternativeDocumentAccess uses.
                activity.startActivityForResult(intent, 123)
            } catch (e: ActivityNotFoundException) {
                Log.w(
                    "PermissionManager",
                    "ActivityNotFoundException when requesting document permission",
                    e
                )
                runFallbackDocumentAccess(activity, "Activity not found: ${e.message}")
            } catch (e: Exception) {
                Log.e("PermissionManager", "Unexpected error when requesting document permission", e)
                runFallbackDocumentAccess(activity, "Unexpected error: ${e.message}")
            }
        }

        /**
         * Tries two routes in order: the plain folder picker, then the all-files-access screen. If
         * neither can be started, it clears requestInProgress. If an exception escapes the
         * attempts, it is only logged and requestInProgress stays as it was.
         */
        fun runFallbackDocumentAccess(
            activity: MainActivity,
            reason: String
        ) {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            val androidVersion = Build.VERSION.SDK_INT

            Log.w("PermissionManager", "Document access fallback triggered for Android/data on " + "$manufacturer $model (Android $androidVersion): $reason")

            try {
                // True here means the picker was launched, not that access was granted.
                val alternativeAttempted = tryAlternativeDocumentAccess(activity)
                if (alternativeAttempted) {
                    Log.i("PermissionManager", "Alternative document access succeeded")
                    return
                }
                val managePermissionAttempted = tryManageExternalStorage(activity)
                if (managePermissionAttempted) {
                    Log.i("PermissionManager", "Manage external storage access succeeded")
                    // tryManageExternalStorage also returns true when all-files access is already
                    // held without opening anything. In that case hasAndroidDataAccess will pass
                    // on the next check.
                    pendingAction = { hasAndroidDataAccess(it) }
                    return
                }
                Log.i("PermissionManager", "All fallback methods failed for Android/data directory")
                Log.i("PermissionManager", "Showing user-friendly error for Android/data access")
                requestInProgress = false
            } catch (fallbackException: Exception) {
                Log.e("PermissionManager", "Error in fallback handling", fallbackException)
            }
        }

        /**
         * Uses the same primary-volume picker intent but leaves its INITIAL_URI unchanged. It
         * returns true only if the picker was started, and returns false when nothing resolves it
         * or when any exception is thrown.
         */
        fun tryAlternativeDocumentAccess(activity: MainActivity): Boolean {
            return try {
                Log.d("PermissionManager", "Trying alternative document access method")
                val storageManager =
                    activity.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val alternativeIntent =
                    storageManager.primaryStorageVolume.createOpenDocumentTreeIntent()
                val canResolve =
                    alternativeIntent.resolveActivity(activity.packageManager) != null
                if (canResolve) {
                    Log.d("PermissionManager", "Alternative intent resolved successfully")
                    alternativeIntent.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    )
                    activity.startActivityForResult(alternativeIntent, 123)
                    true
                } else {
                    Log.w("PermissionManager", "Alternative intent also cannot be resolved")
                    false
                }
            } catch (e: Exception) {
                Log.w("PermissionManager", "Alternative document access failed", e)
                false
            }
        }

        /**
         * Returns true when all-files access is already held or when the general all-files screen
         * was started under code 999. It returns false below Android 11, when the screen cannot be
         * resolved, or on any exception.
         */
        fun tryManageExternalStorage(activity: MainActivity): Boolean {
            return try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Log.d("PermissionManager", "Trying MANAGE_EXTERNAL_STORAGE permission")

                    if (Environment.isExternalStorageManager()) {
                        Log.d("PermissionManager", "MANAGE_EXTERNAL_STORAGE already granted")
                        return true
                    }

                    val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                    val canResolve = intent.resolveActivity(activity.packageManager) != null
                    if (canResolve) {
                        Log.d("PermissionManager", "Starting MANAGE_EXTERNAL_STORAGE request")
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        )
                        activity.startActivityForResult(intent, 999)
                        return true
                    } else {
                        Log.w("PermissionManager", "Cannot request MANAGE_EXTERNAL_STORAGE")
                    }
                }
                false
            } catch (e: Exception) {
                Log.w("PermissionManager", "MANAGE_EXTERNAL_STORAGE request failed", e)
                false
            }
        }

        /**
         * Despite their names, readGranted and writeGranted hold whether a rationale is due, not
         * whether the permissions are granted. The write rationale is only consulted when the read
         * rationale is false. The first call with no rationale due shows the runtime dialog; every
         * later call opens the app details settings page instead.
         */
        fun requestContactsPermission(activity: MainActivity)  {
            requestInProgress = true
            val readGranted =
                ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.READ_CONTACTS)
            val writeGranted =
                !readGranted && ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.WRITE_CONTACTS)

            val prefs = activity.applicationContext.getSharedPreferences(
                "INTERNAL_PREFERENCES", Context.MODE_PRIVATE
            )
            val alreadyRequested = prefs.getBoolean(
                "CONTACTS_PERMISSION_REQUESTED_KEY", false
            )
            // The flag is saved before the dialog is shown, so this branch runs at most once;
            // after that, even with no rationale due, the settings page is used.
            if (!readGranted && !writeGranted && !alreadyRequested) {
                activity.applicationContext.getSharedPreferences(
                    "INTERNAL_PREFERENCES", Context.MODE_PRIVATE
                ).edit().putBoolean("CONTACTS_PERMISSION_REQUESTED_KEY", true).apply()
                // This path sets no pendingAction; the outcome is delivered to the activity under
                // request code 456.
                ActivityCompat.requestPermissions(
                    activity, arrayOf(
                        android.Manifest.permission.READ_CONTACTS,
                        android.Manifest.permission.WRITE_CONTACTS
                    ), 456
                )
                return
            }
            pendingAction = {
                ContextCompat.checkSelfPermission(it, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(it, android.Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
            }
            requestInProgress = true
            // If the details screen cannot start, the exception is ignored, and pendingAction and
            // requestInProgress stay set.
            try {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    addPermissionFlags(this)
                    data = Uri.parse("package:${activity.packageName}")
                }
                activity.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }
}
