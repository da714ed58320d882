/*
 * Registers a back-invoked callback on an Android dispatcher at priority 0, the platform's default
 * priority.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackCallbackRegistrar2
{
    public static void registerCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback)
    {
        dispatcher.registerOnBackInvokedCallback(0, callback);
    }
}
