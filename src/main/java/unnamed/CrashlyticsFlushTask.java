/*
 * A Runnable whose only work, when run, is one static call on the Crashlytics worker class.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

public final class CrashlyticsFlushTask implements Runnable {
    @Override
    public final void run() {
        CrashlyticsWorker.c();
    }
}
