/*
 * A data class for one breach record read from JSON. Properties without @SerializedName, such as
 * addedDate, pwnCount and the most of the flags, fall back to Gson's field-name matching.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the PascalCase JSON keys. Only name is required; every other field may be null when
 * absent.
 */
data class HibpBreach(
    @SerializedName("Name") val name: String,
    @SerializedName("Title") val title: String?,
    @SerializedName("Domain") val domain: String?,
    @SerializedName("BreachDate") val breachDate: String?,
    val addedDate: String?,
    val modifiedDate: String?,
    val pwnCount: Long?,
    @SerializedName("Description") val description: String?,
    val logoPath: String?,
    @SerializedName("DataClasses") val dataClasses: List<String>?,
    @SerializedName("IsVerified") val isVerified: Boolean?,
    val isFabricated: Boolean?,
    val isSensitive: Boolean?,
    val isRetired: Boolean?,
    val isSpamList: Boolean?,
    val isMalware: Boolean?,
    val isStealerLog: Boolean?,
    val isSubscriptionFree: Boolean?,
) {
    /**
     * Lists every constructor property in declaration order, under the GarneNoHibpBreach prefix
     * instead of the class name.
     */
    override fun toString(): String =
        "GarneNoHibpBreach(name=$name, title=$title, domain=$domain, breachDate=$breachDate, " +
            "addedDate=$addedDate, modifiedDate=$modifiedDate, pwnCount=$pwnCount, " +
            "description=$description, logoPath=$logoPath, dataClasses=$dataClasses, " +
            "isVerified=$isVerified, isFabricated=$isFabricated, isSensitive=$isSensitive, " +
            "isRetired=$isRetired, isSpamList=$isSpamList, isMalware=$isMalware, " +
            "isStealerLog=$isStealerLog, isSubscriptionFree=$isSubscriptionFree)"
}
