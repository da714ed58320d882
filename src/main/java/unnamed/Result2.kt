/*
 * Represents an ad load outcome as either a Success, carrying the session and its load time, or a
 * Failure carrying a code and a message.
 */
package unnamed

/**
 * Состояние загрузки рекламы.
 */
sealed interface Result2<out T> {
    class Success<out T>(
        val ad: AdSession,
        val loadedAtMs: Long
    ) :
        Result2<T> {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success<*>) return false
            // Compares the ad session by identity, not equals, together with the load timestamp.
            return ad === other.ad && loadedAtMs == other.loadedAtMs
        }

        /**
         * Mixes the ad's hash with a fixed offset and the timestamp. Identical ads always hash the
         * same, so this stays consistent with equals.
         */
        override fun hashCode(): Int =
            (ad.hashCode() * 31 - 1635610620) * 31 + loadedAtMs.hashCode()

        override fun toString(): String =
            "Success(ad=$ad, adUnitId=86ads_native, loadedAtMs=$loadedAtMs)"
    }

    data class Failure(val code: Int, val message: String) : Result2<Nothing>
}
