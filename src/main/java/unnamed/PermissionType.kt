package unnamed

import com.zenbevex.superapp.pro.R

/**
 * A permission that a feature asks for. titleRes names it in the permission dialog; messageRes is
 * its key in the dialog's events ("perm_dialog_<messageRes>_btn_continue"). Storage means
 * all-files access from Android 11 on.
 */
enum class PermissionType(val titleRes: Int, val messageRes: String) {
    STORAGE(R.string.storage_access_framework, "storage"),
    ANDROID_DATA(R.string.android_data_folder, "android_data"),
    CONTACTS(R.string.contacts_func, "contacts"),
    LOCATION(R.string.permission_location, "location"),
    NOTIFICATION(R.string.permission_notifications, "notification"),
    USAGE_STATISTICS(R.string.usage_statistics, "usage_statistics"),
}
