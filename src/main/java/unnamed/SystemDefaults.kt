package unnamed

import androidx.annotation.StringRes
import com.zenbevex.superapp.pro.R
import java.io.File

/**
 * The kinds of system files the system cleaner finds (also called CategoryKind): a file is of a
 * kind when it lies in one of its folders or ends with one of its extensions.
 */
enum class SystemDefaults(@StringRes @JvmField val titleRes: Int, val folders: Set<String>, val extensions: Set<String>) {
    THUMBNAILS(R.string.system_thumbnails, setOf(".thumbnails"), emptySet()),
    LOGS(R.string.system_logs, emptySet(), setOf("log")),
    TEMP(R.string.system_temp, emptySet(), setOf("tmp", "temp")),
    APKS(R.string.system_apks, emptySet(), setOf("apk"));

    /** The icon the trusted list shows for an entry of this kind. */
    val iconRes: Int
        get() = when (this) {
            THUMBNAILS -> R.drawable.placeholder_gallery
            APKS -> R.drawable.droid
            else -> R.drawable.file
        }

    fun matches(file: File, folder: String?): Boolean =
        folder in folders || file.extension.lowercase() in extensions

    companion object {
        /** What the search animation ticks through. */
        val scanHints: List<SystemDefaults> = entries.toList()
    }
}

typealias CategoryKind = SystemDefaults
