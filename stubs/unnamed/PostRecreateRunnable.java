// Stands in for the runnable of androidx.core's ActivityRecreator (R8-renamed) that hands the token of
// the activity being recreated to its lifecycle watcher on the main thread.
package unnamed;

public final class PostRecreateRunnable implements Runnable {
    public final RecreateCompat.LifecycleWatcher callback;
    public final Object token;

    public PostRecreateRunnable(RecreateCompat.LifecycleWatcher callback, Object token) {
        this.callback = callback;
        this.token = token;
    }

    @Override
    public void run() {
        callback.currentlyRecreatingToken = token;
    }
}
