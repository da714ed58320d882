/*
 * Registers a back-invoked callback adapter on an Android dispatcher at priority 0, the default
 * priority.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class BackCallbackRegistrar {
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, BackInvokedRunnableAdapter runnable) {
        dispatcher.registerOnBackInvokedCallback(0, runnable);
    }
}
