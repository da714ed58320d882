package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class BackCallbackRegistrar2
{
    public static void registerCallback(OnBackInvokedDispatcher dispatcher, BackCallback callback)
    {
        // Priority 0 is OnBackInvokedDispatcher.PRIORITY_DEFAULT.
        dispatcher.registerOnBackInvokedCallback(0, callback);
    }
}
