package unnamed

/** Where a paywall was opened from; its type goes to the paywall as TYPE. */
enum class PremiumEntryPoint(val type: String) {
    CATEGORY("TYPE_CATEGORY"),
}

/** The paywall opened from a screen's premium button or card. */
class PremiumScreen(entryPoint: PremiumEntryPoint) :
    FragmentDestination("unnamed.PayWallFragment", mapOf("TYPE" to entryPoint.type))
