// Stands in for Firebase Crashlytics (not served by Maven Central): there is no crash server
// here, so each recorded exception (and each custom key) is kept in memory, in order, and nothing
// is sent.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    private val recorded = mutableListOf<Throwable>()
    private val customKeys = linkedMapOf<String, String>()

    @Synchronized
    fun recordException(throwable: Throwable) {
        recorded += throwable
    }

    /** Kept with the exceptions that follow, as the crash report's keys. */
    @Synchronized
    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    /** Every exception recorded so far, oldest first. */
    @Synchronized
    fun recordedExceptions(): List<Throwable> = recorded.toList()

    companion object {
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared

        /** The app's renamed shortcut: records the exception on the shared instance. */
        @JvmStatic
        fun a(throwable: Throwable) = getInstance().recordException(throwable)
    }
}
