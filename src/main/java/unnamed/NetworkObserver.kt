/*
 * Watches connectivity and passes memory-trim callbacks to an image loader that it holds only
 * through a weak reference, so the observer does not keep the loader alive. Construction picks a
 * ConnectivityNetworkMonitor when the connectivity service exists and network-state permission is
 * granted, else a no-op monitor, and records the initial online state. After the loader has been
 * collected, the next configuration or trim callback calls shutdown.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager

import androidx.core.content.ContextCompat
import coil.RealImageLoader
import coil.memory.MemoryCache

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/** Tracks the network state and forwards memory trim callbacks to the image loader's memory cache. */
class NetworkObserver(
    imageLoader: RealImageLoader,
    val context: Context,
) : ComponentCallbacks2 {

    val callbackRef = WeakReference(imageLoader)
    val networkMonitor: NetworkMonitor

    @Volatile @JvmField var online: Boolean
    val isShutdown = AtomicBoolean(false)

    init {
        // A null service or a missing permission both lead to the no-op monitor.
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        networkMonitor =
            if (connectivityManager != null &&
                ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0
            ) {
                try {
                    ConnectivityNetworkMonitor(connectivityManager, this)
                } catch (e: Exception) {
                    NoOpNetworkMonitor()
                }
            } else {
                NoOpNetworkMonitor()
            }
        online = networkMonitor.checkOnline()
    }

    fun shutdown() {
        // getAndSet makes repeated or concurrent calls return early, so unregistering and monitor
        // shutdown happen once.
        if (isShutdown.getAndSet(true)) return
        context.unregisterComponentCallbacks(this)
        networkMonitor.shutdown()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Unregister once the image loader has been garbage collected.
        if (callbackRef.get() == null) shutdown()
    }

    override fun onLowMemory() {
        // Low memory is handled as the most severe trim level.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    override fun onTrimMemory(level: Int) {
        val imageLoader = callbackRef.get()
        if (imageLoader != null) {
            (imageLoader.memoryCacheLazy.value as MemoryCache?)?.trimMemory(level)
        } else {
            shutdown()
        }
    }
}
