package unnamed

/**
 * Snapshot of an FCM token together with its locale, timezone and topics.
 */
data class FcmTokenSnapshot(
    val token: String,
    val locale: String,
    val timezone: String,
    val topics: Set<String>
)
