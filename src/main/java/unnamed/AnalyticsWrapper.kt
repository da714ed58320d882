package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenbevex.superapp.pro.presentation.app.App

/**
 * The GarneNo bootstrap's analytics front. Until its adapters are set up (GarneNoSdkBootstrap
 * does it once the SDK has started) events are buffered and the buffer is kept in prefs, so the
 * events of a launch that ended first are replayed on the next one. After setup each event goes
 * straight to every adapter.
 */
class AnalyticsWrapper private constructor(private val prefs: SharedPreferences) {

    class PendingEvent(val name: String, val params: Map<String, Any?>)

    val adapters = mutableListOf<DefaultAnalyticsAdapter>()

    val pendingEvents: MutableList<PendingEvent> = runCatching {
        gson.fromJson<MutableList<PendingEvent>>(
            prefs.getString(KEY_PENDING, null),
            object : TypeToken<MutableList<PendingEvent>>() {}.type
        )
    }.getOrNull() ?: mutableListOf()

    @Volatile
    var isInitialized = false

    @Synchronized
    fun logEvent(name: String, params: Map<String, Any?> = emptyMap()) {
        if (isInitialized) {
            adapters.forEach { it.logEvent(name, params) }
        } else {
            pendingEvents += PendingEvent(name, params)
            savePendingEvents()
        }
    }

    fun savePendingEvents() {
        prefs.edit().putString(KEY_PENDING, gson.toJson(pendingEvents)).apply()
    }

    companion object {
        private const val KEY_PENDING = "pending_events"
        private val gson = Gson()

        private val shared by lazy {
            AnalyticsWrapper(App.appContext.getSharedPreferences("analytics_wrapper", Context.MODE_PRIVATE))
        }

        @JvmStatic
        fun getInstance(): AnalyticsWrapper = shared
    }
}
