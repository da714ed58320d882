/*
 * Creates the Main coroutine dispatcher once, on first access to the holder, from the first
 * MainDispatcherSource found. If none is found, it fails with an error naming the missing
 * dependency.
 */
package unnamed

import java.util.ServiceConfigurationError
import kotlinx.coroutines.MainCoroutineDispatcher as MainDispatcher

object MainDispatcherHolder {

    val dispatcher: MainDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainDispatcher {
        // A SecurityException while reading the property is treated as the property being unset.
        val fastServiceLoader = try {
            System.getProperty("kotlinx.coroutines.fast.service.loader")
        } catch (e: SecurityException) {
            null
        }
        // The flag is parsed, but the source list below is the same either way.
        fastServiceLoader?.toBoolean()
        // Any failure while building the source list is rethrown as ServiceConfigurationError,
        // keeping the cause.
        val sources = try {
            listOf<MainDispatcherSource>(DefaultMainDispatcherSource()).iterator()
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }
        val source = sources.asSequence().toList().firstOrNull()
        return if (source != null) {
            source.create()
        } else {
            error("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
        }
    }
}
