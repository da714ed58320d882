package unnamed

import com.zenbevex.superapp.pro.presentation.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppViewModel(
    savedState: StateHandle,
    cleaningEvents: CleaningEvents,
    @JvmField val repository: ProfileRepository
) : NavigationViewModel(savedState) {

    @JvmField
    val prefs = AppPreferences(App.AppSignatureGuard.appContext)

    @JvmField
    val _user = jq5<Profile?>(null)
    @JvmField
    val user: jq5<Profile?> = _user

    @JvmField
    val _enabled = jq5(false)
    @JvmField
    val enabled: jq5<Boolean> = _enabled

    @JvmField
    val _premium = jq5(false)
    @JvmField
    val premium: jq5<Boolean> = _premium

    init {
        observeCleaningEvents(cleaningEvents)
    }

    suspend fun fetchProfile(t: String): Profile? {
        withContext(Dispatchers.Main) {
        }

        // Any failure in the lookup or the fetch yields null.
        val r = try {
            val source = repository.dataSource
            withContext(Dispatchers.IO) {
                source.fetch(t)
            }
        } catch (e: Throwable) { null }

        // The result is published on Main even when it is null, which clears a previously loaded
        // profile.
        return withContext(Dispatchers.Main) {
            _user.l(r)
            r
        }
    }

    suspend fun refreshAll() {

        withContext(Dispatchers.Main) {
        }
        withContext(Dispatchers.IO) {
        }
        withContext(Dispatchers.Main) {
        }
    }
}
