/*
 * Registers a back-invocation callback on an Android dispatcher and tests whether an object is
 * such a callback.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackCallbackCompat {
    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback onBackInvokedCallback) {
        // Priority 0 is the platform's default priority for back callbacks.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(0, onBackInvokedCallback);
    }

    public static boolean isBackCallback(Object obj) {
        return obj instanceof OnBackInvokedCallback;
    }
}
