/*
 * A single-method suspending fetch contract, plus a factory that builds a loader from an input and
 * i36 options; fetch returns an f43.
 */
package unnamed

import coil.fetch.FetchResult as f43
import coil.request.Options as i36

fun interface Loader {
    /**
     * Fetches the data and returns the result.
     */
    suspend fun fetch(): f43

    /**
     * An interface for creating [Loader] instances.
     */
    fun interface Factory<T : Any> {

        /** Creates a [Loader] for [input] with the given [options]. */
        fun create(
            input: T,
            options: i36,
        ): Loader
    }
}
