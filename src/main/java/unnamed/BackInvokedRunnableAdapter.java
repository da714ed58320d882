/*
 * Lets any Runnable act as a platform back-invoked callback, running it each time back is invoked.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackInvokedRunnableAdapter implements OnBackInvokedCallback {
    public final Runnable runnable;

    public BackInvokedRunnableAdapter(Runnable runnable) {
        this.runnable = runnable;
    }

    public final void onBackInvoked() {
        this.runnable.run();
    }
}
