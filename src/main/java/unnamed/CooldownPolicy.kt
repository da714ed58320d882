package unnamed

internal object CooldownPolicy {

    // 3 hours
    private const val EXPIRY = 10_800_000L

    /**
     * A missing record counts as not expired. APP_OPEN never expires.
     */
    fun isCooldownExpired(type: AdType, record: CooldownRecord?): Boolean {
        if (record == null) return false
        val lastShownTimestamp = record.timestamp
        return when (type) {
            AdType.APP_OPEN -> false
            AdType.INTERSTITIAL,
            AdType.REWARDED_INTERSTITIAL,
            AdType.REWARD -> (System.currentTimeMillis() - lastShownTimestamp) >= EXPIRY
        }
    }
}
