/*
 * Holds referral parameters and the keys that matched, with a fixed-label toString.
 */
package unnamed

data class ReferralActivationSnapshot(
    val params: Map<String, String>,
    val matchedKeys: Set<String>,
) {
    override fun toString(): String =
        "GarneNoReferralActivationSnapshot(params=$params, matchedKeys=$matchedKeys)"
}
