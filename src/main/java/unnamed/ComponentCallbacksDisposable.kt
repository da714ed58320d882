/*
 * Disposing unregisters the callbacks from the application context, so they must be registered
 * there.
 */
package unnamed

import android.content.Context

class ComponentCallbacksDisposable(private val context: Context, private val callbacks: AppComponentCallbacks) : DisposeHandle {
    override fun dispose() {
        context.applicationContext.unregisterComponentCallbacks(callbacks)
    }
}
