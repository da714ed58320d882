// Stands in for Firebase Crashlytics' internal worker (not served by Maven Central), the one
// R8-renamed member CrashlyticsFlushTask runs: the no-op task that a wait for the worker's queue
// is queued behind. Crash reports here stay in memory (see FirebaseCrashlytics), so there is no
// queue to wait for.
package com.google.firebase.crashlytics.internal.concurrency

class CrashlyticsWorker private constructor() {
    companion object {
        @JvmStatic
        fun c() {
        }
    }
}
