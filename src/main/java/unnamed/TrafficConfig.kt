package unnamed

/**
 * Referrer keys and additional MCC codes used to classify traffic.
 */
data class TrafficConfig(
    val zfReferrerKeys: Set<String> = emptySet(),
    val additionalZfMccCodes: Set<String> = emptySet()
) {
    /**
     * Both sets default to empty; toString prints them under its own fixed label.
     */
    override fun toString(): String =
        "GarneNoTrafficConfig(zfReferrerKeys=" + zfReferrerKeys + ", additionalZfMccCodes=" + additionalZfMccCodes + ")"
}
