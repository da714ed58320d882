package unnamed

/**
 * Only email and leakType are non-null; every other field may be absent.
 */
data class EmailLeak(
    val email: String,
    val leakType: LeakType,
    val breachDate: String?,
    val source: String?,
    val domain: String?,
    val description: String?,
    val dataClasses: List<String>?,
    val isVerified: Boolean?,
    val title: String?,
)
