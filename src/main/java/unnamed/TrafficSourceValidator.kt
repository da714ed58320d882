package unnamed

/**
 * Tells whether a traffic source value names real attributed traffic.
 */
object TrafficSourceValidator {

    val NON_ATTRIBUTED_SOURCES = setOf("organic", "unknown", "unattributed")

    fun isAttributedSource(trafficSource: String): Boolean {
        // Trimming and lowercasing let " Organic " match "organic"; blank input counts as not
        // attributed.
        val normalized = trafficSource.trim().lowercase()
        return !(normalized.isBlank() || normalized in NON_ATTRIBUTED_SOURCES)
    }
}
