package unnamed

import android.content.Context
import com.zenbevex.superapp.pro.R

/**
 * The dangerous-apps screen's groups. An app falls into each permission group whose sensitive
 * permissions it asks for; DANGEROUS_APPS holds the apps that were not installed from the store.
 */
enum class AppCategory(
    val key: String,
    val titleRes: Int,
    val descriptionRes: Int,
    val hasBulkActions: Boolean,
    private val permissions: Set<String>,
) {
    CONTACTS("contacts", R.string.dapps_category_contacts, R.string.dapps_category_contacts_description, false,
        setOf("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.GET_ACCOUNTS")),
    LOCATION("location", R.string.dapps_category_location, R.string.dapps_category_location_description, false,
        setOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION")),
    CAMERA("camera", R.string.dapps_category_camera, R.string.dapps_category_camera_description, false,
        setOf("android.permission.CAMERA")),
    MESSAGES("messages", R.string.dapps_category_messages, R.string.dapps_category_messages_description, false,
        setOf("android.permission.READ_SMS", "android.permission.SEND_SMS", "android.permission.RECEIVE_SMS", "android.permission.RECEIVE_MMS")),
    MICROPHONE("microphone", R.string.dapps_category_microphone, R.string.dapps_category_microphone_description, false,
        setOf("android.permission.RECORD_AUDIO")),
    OTHER("other", R.string.dapps_category_other, R.string.dapps_category_other_description, false,
        setOf("android.permission.READ_CALL_LOG", "android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE",
            "android.permission.BODY_SENSORS", "android.permission.SYSTEM_ALERT_WINDOW", "android.permission.READ_EXTERNAL_STORAGE")),
    DANGEROUS_APPS("dangerous_apps", R.string.dangerous_apps, R.string.they_are_not_what_they_seem_to_be_they_can_affect, true, emptySet());

    /** The scanned apps of this group (trusted ones are never here). */
    var apps: MutableList<AppEntry> = ArrayList()
    var isViewed = false

    /** DANGEROUS_APPS takes the apps with no store installer; the others match by permission. */
    fun matches(entry: AppEntry): Boolean =
        if (this == DANGEROUS_APPS) entry.source != STORE_INSTALLER
        else entry.permissions.any { it in permissions }

    companion object {
        const val STORE_INSTALLER = "com.android.vending"

        /** Every group, permission groups first. */
        fun all(context: Context): List<AppCategory> = values().toList()

        /** Every sensitive permission some group looks at. */
        val sensitivePermissions: Set<String>
            get() = values().flatMap { it.permissions }.toSet()
    }
}
