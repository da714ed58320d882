// Stands in for Firebase Remote Config (not served by Maven Central): there is no config server
// here, so a fetch completes at once with nothing new, every key reads its in-app default (the
// empty string when it has none, as the real client answers), and no real-time update arrives.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private val updateListeners = LinkedHashSet<ConfigUpdateListener>()

    /** Completes with false: no fetched values were activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = defaults[key] ?: ""

    /** The in-app values that keys read until a fetch brings others. */
    fun setDefaultsAsync(values: Map<String, Any>): Task<Void> {
        defaults.clear()
        values.forEach { (key, value) -> defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    /** Real-time updates: the listener stays registered until its registration is removed. */
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration {
        updateListeners += listener
        return ConfigUpdateListenerRegistration { updateListeners -= listener }
    }

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared

        /** A fetch's continuation: the value of the task that it continues. */
        @JvmStatic
        fun e(fetch: Task<*>, task: Task<*>): Any? = task.result
    }
}
