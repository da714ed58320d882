/*
 * Static helpers for Java callers: two permission checks that both return ContextCompat's grant
 * result, and an integer clamp.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

object PermissionUtils {
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)

    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}

object RangeUtils {
    /**
     * Throws IllegalArgumentException when min is greater than max.
     */
    @JvmStatic
    fun coerceIn(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}
