package unnamed

/**
 * A catalog task's access badge: none, "advanced" or "premium".
 */
enum class AccessTier {
    NONE,
    ADVANCED,
    PREMIUM
}
