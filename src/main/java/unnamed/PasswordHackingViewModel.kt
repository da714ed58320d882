package unnamed

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garneno.sdk.GarneNoSdk
import com.zenbevex.superapp.pro.presentation.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The last password check's time and result, in the app's INTERNAL_PREFERENCES. */
class PasswordLeakPrefs(@JvmField val prefs: SharedPreferences)

/**
 * The password leaks screen's model: a scan asks the breach service (through GarneNo) how often
 * the password's hash is in its list, keeps the count and whether the password is strong, and
 * stores the check's time and result.
 */
class PasswordHackingViewModel(navigator: AppNavigator) : NavigationViewModel(navigator) {

    @JvmField
    val prefs = AppPreferences(App.appContext)

    @JvmField
    val leakPrefs = PasswordLeakPrefs(prefs.prefs)

    /** The last scan's leak count; null until a scan has answered. */
    @JvmField
    val _leakCount = MutableLiveData<Int?>(null)
    val leaksCount: LiveData<Int?> = _leakCount
    val scanCount: LiveData<Int?> = _leakCount

    @JvmField
    val _isLeaked = MutableLiveData<Boolean>()

    /** True once the running scan or database update has finished. */
    @JvmField
    val _isCheckComplete = MutableLiveData(false)
    val scanState: LiveData<Boolean> = _isCheckComplete

    @JvmField
    val isPasswordStrong = MutableLiveData<Boolean?>(null)

    suspend fun scanLeaks(password: String) {
        withContext(Dispatchers.Main) {
            _isCheckComplete.value = false
            _leakCount.value = null
        }
        // The breach service answers the password's hash range; null when its answer is unusable.
        val count = try {
            PasswordBreachCheck(GarneNoSdk.hibp, password.toCharArray()).run()
        } catch (e: Exception) {
            ErrorLogger.log("Password leak check failed", e)
            null
        }
        withContext(Dispatchers.Main) {
            // Strong as the generator rates it: digits, letters and symbols all used.
            val kinds = listOf(password.any { it.isDigit() }, password.any { it.isLetter() }, password.any { !it.isLetterOrDigit() })
            isPasswordStrong.value = kinds.count { it } == 3
            if (count != null) {
                applyLeakCheckResult(this@PasswordHackingViewModel, count, count > 0)
            } else {
                _isCheckComplete.value = true
            }
        }
    }

    /** The breach list is asked per scan (range query), so an update only marks itself done. */
    suspend fun updateDatabase() {
        withContext(Dispatchers.Main) {
            _isCheckComplete.value = true
        }
    }

    /** Whether a check runs, its result and its error, which PasswordLeaksCheckCoroutine clears. */
    @JvmField
    val isChecking = MutableLiveData(false)

    @JvmField
    val leakResult = MutableLiveData<Int?>(null)

    @JvmField
    val errorMessage = MutableLiveData<String?>(null)
}

/** Sets the value of a LiveData field, as the password check's reset does. */
fun <T> MutableLiveData<T>.update(value: T) {
    this.value = value
}
