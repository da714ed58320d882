/*
 * Holds one leak record for an email address. Every field except email and leakType is nullable.
 */
package unnamed

data class EmailLeak(
    val email: String,
    val leakType: LeakType,
    @JvmField val breachDate: String?,
    val source: String?,
    @JvmField val domain: String?,
    @JvmField val description: String?,
    @JvmField val dataClasses: List<String>?,
    val isVerified: Boolean?,
    val title: String?,
)
