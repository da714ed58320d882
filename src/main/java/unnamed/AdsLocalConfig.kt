/*
 * Holds local ad limits and cache lifetimes, with clamped copies of the two limits computed once
 * at construction. Equality uses the four constructor values, so configs with different raw limits
 * are unequal even when they clamp to the same numbers.
 */
package unnamed

class AdsLocalConfig(
    val descriptorLimit: Int,
    val imagePreloadLimit: Int,
    val metadataTtlSeconds: Long,
    val imageCacheTtlSeconds: Long,
) {
    /**
     * Keeps the descriptor limit in 1..20; it must be computed before the preload clamp, which
     * depends on it.
     */
    val clampedDescriptorLimit: Int = descriptorLimit.coerceIn(1, 20)

    /**
     * The preload limit can never exceed the clamped descriptor limit: descriptorLimit 50 with
     * imagePreloadLimit 30 gives 20 and 20, and descriptorLimit 0 with imagePreloadLimit 5 gives 1
     * and 1.
     */
    val clampedImagePreloadLimit: Int = imagePreloadLimit.coerceIn(0, clampedDescriptorLimit)

    @Override
    override fun toString(): String {
        // Prints the raw limits, not the clamped ones.
        return "GarneNoAdsLocalConfig(descriptorLimit=" + this.descriptorLimit + ", imagePreloadLimit=" + this.imagePreloadLimit + ", metadataTtlSeconds=" + this.metadataTtlSeconds + ", imageCacheTtlSeconds=" + this.imageCacheTtlSeconds + ", supportInstalledApps=" + false + ')'
    }

    @Override
    override fun hashCode(): Int {
        var result = this.descriptorLimit.hashCode()
        result = result * 31 + this.imagePreloadLimit.hashCode()
        result = result * 31 + this.metadataTtlSeconds.hashCode()
        result = result * 31 + this.imageCacheTtlSeconds.hashCode()
        return result * 31 + false.hashCode()
    }

    @Override
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (!(other is AdsLocalConfig)) {
            return false
        }
        val anyIsLocal = other
        if (this.descriptorLimit != anyIsLocal.descriptorLimit || this.imagePreloadLimit != anyIsLocal.imagePreloadLimit || this.metadataTtlSeconds != anyIsLocal.metadataTtlSeconds || this.imageCacheTtlSeconds != anyIsLocal.imageCacheTtlSeconds) {
            return false
        }
        return true
    }
}
