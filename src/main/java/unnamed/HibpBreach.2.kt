package unnamed

/**
 * Only name is required; every other field may be null when absent.
 */
data class HibpBreach(
    val name: String,
    val title: String?,
    val domain: String?,
    val breachDate: String?,
    val addedDate: String?,
    val modifiedDate: String?,
    val pwnCount: Long?,
    val description: String?,
    val logoPath: String?,
    val dataClasses: List<String>?,
    val isVerified: Boolean?,
    val isFabricated: Boolean?,
    val isSensitive: Boolean?,
    val isRetired: Boolean?,
    val isSpamList: Boolean?,
    val isMalware: Boolean?,
    val isStealerLog: Boolean?,
    val isSubscriptionFree: Boolean?,
) {
    /**
     * Prints a fixed label rather than the Kotlin class name, so renaming the class leaves log
     * output unchanged.
     */
    override fun toString(): String =
        "GarneNoHibpBreach(name=$name, title=$title, domain=$domain, breachDate=$breachDate, " +
            "addedDate=$addedDate, modifiedDate=$modifiedDate, pwnCount=$pwnCount, " +
            "description=$description, logoPath=$logoPath, dataClasses=$dataClasses, " +
            "isVerified=$isVerified, isFabricated=$isFabricated, isSensitive=$isSensitive, " +
            "isRetired=$isRetired, isSpamList=$isSpamList, isMalware=$isMalware, " +
            "isStealerLog=$isStealerLog, isSubscriptionFree=$isSubscriptionFree)"
}
