package unnamed

import android.os.Looper

object MainThreadGuard {
    /** Throws IllegalStateException when called off the main thread. */
    fun check() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Must be called on the main thread" }
    }
}
