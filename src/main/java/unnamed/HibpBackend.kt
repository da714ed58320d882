package unnamed

import kotlinx.serialization.json.JsonElement

/** The breach lookups the app asks of the GarneNo backend. */
interface HibpBackend {
    suspend fun fetchHashRange(hashChars: CharArray): JsonElement?

    suspend fun checkEmail(email: String): List<HibpBreach>
}
