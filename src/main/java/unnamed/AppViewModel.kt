/*
 * Holds the email-threat check state for one screen. fetchProfile asks the repository's data
 * source on the IO dispatcher, then on the main thread publishes the result to user, sets enabled
 * to true, and saves the check time and leak flag in prefs when a result came back. Any failure
 * during the fetch becomes a null result instead of an exception. A tapped leak navigates to its
 * detail screen.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.zenbevex.superapp.pro.presentation.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppViewModel(
    navigator: AppNavigator,
    cleaningEvents: CleaningEvents,
    @JvmField val repository: ProfileRepository
) : NavigationViewModel(navigator) {

    @JvmField
    val prefs = AppPreferences(App.appContext)

    @JvmField
    val _user = MutableLiveData<EmailThreatsState?>(null)
    @JvmField
    val user: MutableLiveData<EmailThreatsState?> = _user

    @JvmField
    val _enabled = MutableLiveData(false)
    @JvmField
    val enabled: MutableLiveData<Boolean> = _enabled

    @JvmField
    val _premium = MutableLiveData(false)
    @JvmField
    val premium: MutableLiveData<Boolean> = _premium

    init {
        observeCleaningEvents(cleaningEvents)
    }

    suspend fun fetchProfile(t: String): EmailThreatsState? {
        withContext(Dispatchers.Main) {
        }

        // Catching Throwable also swallows cancellation of the IO block, so user becomes null and
        // enabled still turns true.
        val r = try {
            val source = repository.dataSource
            withContext(Dispatchers.IO) {
                source.fetch(t)
            }
        } catch (e: Throwable) { null }

        // The value returned is the same one published to user, so callers and observers see the
        // same result.
        return withContext(Dispatchers.Main) {
            _user.value = r
            _enabled.value = true
            // A check that answered is kept for the input's last check and the tips, as the password check's is.
            if (r != null) {
                prefs.putLong("EMAIL_THREATS_LAST_CHECK_TIME", System.currentTimeMillis())
                prefs.putBoolean("EMAIL_THREATS_LAST_CHECK_RESULT", r.hasLeaks)
            }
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

    /** A tapped leak of the shown result opens its detail screen; the leak travels as JSON in arg_leak. */
    fun removeLeaksItem(leak: EmailLeak) {
        navigateTo(NavigationCommand(LeakDetailDestination(mapOf("arg_leak" to Gson().toJson(leak))), true))
    }
}
