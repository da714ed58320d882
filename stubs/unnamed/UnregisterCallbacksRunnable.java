// Stands in for the runnable of androidx.core's ActivityRecreator (R8-renamed) that removes the
// recreation watcher from the application once the relaunch has been posted.
package unnamed;

import android.app.Application;

public final class UnregisterCallbacksRunnable implements Runnable {
    public final Application application;
    public final Application.ActivityLifecycleCallbacks callback;

    public UnregisterCallbacksRunnable(Application application, Application.ActivityLifecycleCallbacks callback) {
        this.application = application;
        this.callback = callback;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callback);
    }
}
