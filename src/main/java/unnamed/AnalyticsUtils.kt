/*
 * Holds the set of reserved analytics keys and normalizes country codes.
 */
package unnamed

import java.util.Locale

object AnalyticsUtils {

    val RESERVED_KEYS: Set<String> = setOf(
        "first_touch_time_ms",
        "app_first_seen_version",
        "installer_package",
        "lang",
        "timezone_offset_minutes"
    )

    /**
     * Trims and upper-cases the input, then accepts only two ASCII letters other than XX and ZZ;
     * for example " de " becomes DE, while "d1" or "xx" give null.
     */
    fun normalizeCountryCode(country: String): String? {
        val normalized = country.trim().uppercase(Locale.US)
        if (normalized.length != 2 || normalized == "XX" || normalized == "ZZ") {
            return null
        }

        return if (
            normalized.all { ch ->
                ch in 'A'..'Z'
            }
        ) {
            normalized
        } else {
            null
        }
    }

}
