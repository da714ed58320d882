package unnamed

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import com.zenbevex.superapp.pro.R
import unnamed.PermissionRepository.PermissionManager

class SetupViewModel(
    factory: AppNavigator,
) : NavigationViewModel(factory) {

    fun popToRoot() = NavigationViewModel.popToRoot(this)

    /** Asks for one permission from the activity on screen, through PermissionRepository. */
    fun requestPermission(permission: Permission) {
        val activity = ActivityTracker.currentActivity?.get() ?: return
        when (permission) {
            Permission.NOTIFICATIONS -> PermissionManager.requestNotificationPermission(activity)
            Permission.DO_NOT_DISTURB -> {
                PermissionRepository.pendingAction = NotificationPolicyFunction(1) as (Activity) -> Boolean
                PermissionRepository.requestInProgress = true
                val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                PermissionManager.addPermissionFlags(intent)
                activity.startActivity(intent)
            }
            Permission.STORAGE -> PermissionManager.requestAllFilesAccess(activity)
            Permission.ANDROID_DATA_FOLDER -> PermissionManager.requestAndroidDataDocumentAccess(activity)
            Permission.SCREEN_TIME -> PermissionManager.requestUsageAccess(activity)
            Permission.READ_CONTACTS -> PermissionManager.requestContactsPermission(activity)
        }
    }

    fun isGranted(context: Context, permission: Permission): Boolean = when (permission) {
        Permission.NOTIFICATIONS -> PermissionManager.areNotificationsEnabled(context)
        Permission.DO_NOT_DISTURB ->
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).isNotificationPolicyAccessGranted
        Permission.STORAGE -> PermissionManager.hasStorageAccess(context)
        Permission.ANDROID_DATA_FOLDER -> PermissionManager.hasAndroidDataAccess(context)
        Permission.SCREEN_TIME -> PermissionManager.hasUsageStatsAccess(context)
        Permission.READ_CONTACTS ->
            ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }

    /** Shows each permission's state on its button: a granted one reads "Enabled" and is off. */
    fun checkPermissions(binding: FragmentSetupBinding) {
        val context = binding.root.context
        val buttons = mapOf(
            Permission.NOTIFICATIONS to binding.enableNotificationsBtn,
            Permission.DO_NOT_DISTURB to binding.doNotDisturbBtn,
            Permission.STORAGE to binding.storageAccessBtn,
            Permission.ANDROID_DATA_FOLDER to binding.androidDataFolderBtn,
            Permission.SCREEN_TIME to binding.enableUsageStatisticsBtn,
            Permission.READ_CONTACTS to binding.enableContactsBtn,
        )
        for ((permission, button) in buttons) {
            val granted = isGranted(context, permission)
            button.isEnabled = !granted
            button.setText(if (granted) R.string.enabled else R.string.grant_access)
        }
    }
}
