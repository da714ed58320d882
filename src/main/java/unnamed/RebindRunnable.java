/*
 * Unbinds the managed service, then rebinds it unless bindCount has reached 5. In that case every
 * registered listener gets onBindAttemptsExceeded instead and no rebind happens.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

public final class RebindRunnable implements Runnable {
    public final ManagedServiceConnection holder;

    public RebindRunnable(ManagedServiceConnection holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ServiceConnectionManager manager = this.holder.manager;
        manager.unbindInternal2(true);
        if (manager.bindCount >= 5) {
            Log.w("ServiceConnMgrImpl", "Bind attempts exceeded, not rebinding.");
            for (ServiceConnectionListener listener : (CopyOnWriteArrayList<ServiceConnectionListener>) manager.listeners) {
                listener.onBindAttemptsExceeded();
            }
            return;
        }
        // Level 4 is Log.INFO, so the attempt number is logged only when INFO logging is enabled
        // for the ServiceConnMgrImpl tag.
        if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
            Log.i("ServiceConnMgrImpl", "Rebinding to service, attempt " + manager.bindCount);
        }
        manager.bindInternal(null);
    }
}
