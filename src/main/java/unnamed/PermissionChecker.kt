/*
 * Works out which requested permissions the app still lacks and requests them one at a time from
 * MainActivity. The constructor checks each requested type once and keeps only the missing ones,
 * in request order, along with the title and message of the first. allGranted later rechecks just
 * that pending list, and requestNextPermission launches the request for the entry at index. The
 * per-type checks are written out in both init and allGranted, so a change to what counts as
 * granted must be made in both places.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Process
import com.zenbevex.superapp.pro.presentation.activity.MainActivity

class PermissionChecker(
    requestedPermissions: List<PermissionType>,
    val onResult: () -> Unit,
    val activity: MainActivity
) {

    /**
     * Only types that were not granted at construction, in the order they were requested; types
     * that were already granted are never rechecked.
     */
    val pendingPermissions: ArrayList<PermissionType> = ArrayList()
    /**
     * Both stay null when nothing is pending; otherwise they are copied from the entry at index 0
     * during init.
     */
    var titleRes: Int? = null
    var messageRes: String? = null
    /**
     * Number of missing permissions at construction, fixed afterwards even if pendingPermissions
     * changes.
     */
    val count: Int

    /**
     * Position in pendingPermissions of the permission that requestNextPermission will ask for.
     */
    var index = 0

    /**
     * Example: requesting [NOTIFICATION, LOCATION] while notifications are enabled and fine
     * location is denied leaves pendingPermissions as [LOCATION] and count as 1, and it takes the
     * LOCATION title and message.
     */
    init {
        for (perm in requestedPermissions) {
            val granted = when (perm) {
                PermissionType.NOTIFICATION -> {
                    NotificationManagerCompat.from(activity).areNotificationsEnabled()
                }
                PermissionType.STORAGE -> {
                    // From Android 11 on, storage access means all-files access.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Environment.isExternalStorageManager()
                    } else {
                        // Before Android 11, storage counts as granted only when both the read and
                        // write permissions are held.
                        val read = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                        val write = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        read == PackageManager.PERMISSION_GRANTED &&
                                write == PackageManager.PERMISSION_GRANTED
                    }
                }
                PermissionType.ANDROID_DATA -> {
                    PermissionRepository.PermissionManager.hasAndroidDataAccess(activity)
                }
                PermissionType.USAGE_STATISTICS -> {
                    // Only MODE_ALLOWED counts as granted; every other mode, and a
                    // NameNotFoundException, yields false.
                    try {
                        val appOps = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.packageName)
                        mode == AppOpsManager.MODE_ALLOWED
                    } catch (_: PackageManager.NameNotFoundException) {
                        false
                    }
                }
                PermissionType.CONTACTS -> {
                    // Contacts need both the read and the write permission; holding only one still
                    // leaves the type pending.
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
                }
                PermissionType.LOCATION -> {
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                }
            }
            if (!granted) pendingPermissions.add(perm)
        }

        this.count = pendingPermissions.size

        // Guards the index lookup, which would throw on an empty list.
        if (pendingPermissions.size > 0) {
            titleRes = pendingPermissions[index].titleRes
            messageRes = pendingPermissions[index].messageRes
        }
    }

    /**
     * Returns true on an empty pending list, so if everything was granted at construction the
     * result is true without any new check.
     */
    fun allGranted(): Boolean {
        return pendingPermissions.all { perm ->
            when (perm) {
                PermissionType.NOTIFICATION -> NotificationManagerCompat.from(activity).areNotificationsEnabled()
                PermissionType.STORAGE -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.isExternalStorageManager()
                } else {
                    val read = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    val write = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    read == PackageManager.PERMISSION_GRANTED &&
                            write == PackageManager.PERMISSION_GRANTED
                }
                PermissionType.ANDROID_DATA -> PermissionRepository.PermissionManager.hasAndroidDataAccess(activity)
                PermissionType.USAGE_STATISTICS -> {
                    try {
                        val appOps = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.packageName)
                        mode == AppOpsManager.MODE_ALLOWED
                    } catch (_: PackageManager.NameNotFoundException) {
                        false
                    }
                }
                PermissionType.CONTACTS -> ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
                PermissionType.LOCATION -> ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            }
        }
    }

    fun requestNextPermission() {
        // Returns with no action when nothing is pending or the index has moved past the end.
        if (index >= pendingPermissions.size) return

        when (pendingPermissions[index]) {
            PermissionType.NOTIFICATION -> PermissionRepository.PermissionManager.requestNotificationPermission(activity)
            PermissionType.STORAGE -> PermissionRepository.PermissionManager.requestAllFilesAccess(activity)
            PermissionType.ANDROID_DATA -> PermissionRepository.PermissionManager.requestAndroidDataDocumentAccess(activity)
            PermissionType.USAGE_STATISTICS -> PermissionRepository.PermissionManager.requestUsageAccess(activity)
            PermissionType.CONTACTS -> PermissionRepository.PermissionManager.requestContactsPermission(activity)
            // Unlike the other types, location is requested here directly: the repository is
            // flagged as busy and given a check to run later, and the system answer comes back to
            // the activity's permission-result callback under request code 458.
            PermissionType.LOCATION -> {
                PermissionRepository.requestInProgress = true
                PermissionRepository.pendingAction = {
                    ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                }
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    458
                )
            }
        }
    }
}
