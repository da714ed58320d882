/*
 * Decides from an AdLoader's start time whether an ad format's cooldown has run out.
 */
package unnamed

internal object CooldownPolicy {

    // 3 hours
    private const val EXPIRY = 10_800_000L

    fun isCooldownExpired(type: AdFormat, record: AdLoader?): Boolean {
        // No record gives false, and app-open never expires; the other formats expire at exactly
        // EXPIRY milliseconds after startedAt or later.
        if (record == null) return false
        val lastShownTimestamp = record.startedAt
        return when (type) {
            AdFormat.APPOPEN -> false
            AdFormat.INTER,
            AdFormat.NATIVE,
            AdFormat.REWARDED -> (System.currentTimeMillis() - lastShownTimestamp) >= EXPIRY
        }
    }
}
