/*
 * Pairs an app key, which may be null, with a string map of units.
 */
package unnamed

data class LevelPlaySecrets(
    val appKey: String?,
    val units: Map<String, String>,
)
