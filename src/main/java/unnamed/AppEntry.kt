package unnamed

import android.graphics.drawable.Drawable

/** One installed app found by the dangerous-apps scan (the screen's lists also call it DangerApp). */
class AppEntry(
    val packageName: String,
    val label: String,
    /** The sensitive permissions the app asks for. */
    val permissions: Set<String> = emptySet(),
    var size: Long = 0L,
    var icon: Drawable? = null,
    /** Where the app came from (its installer), null when unknown. */
    var source: String? = null,
    var removable: Boolean = true,
    var trusted: Boolean = false,
) {
    var isSelected = false

    val title: String
        get() = label
}

typealias DangerApp = AppEntry
