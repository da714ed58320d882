/*
 * A runnable that hands a string result to the continuation of a fetch job's data source.
 */
package unnamed;

import kotlinx.coroutines.CancellableContinuation;

public final class ResumeWithStringTask implements Runnable {
    public final FetchJob owner;
    public final String result;

    public ResumeWithStringTask(FetchJob owner, String result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        InstallIdCallback callback = this.owner.dataSource;
        String value = this.result;
        // These calls throw a NullPointerException if the callback or the value is null, before
        // the continuation is touched.
        callback.getClass();
        value.getClass();
        CancellableContinuation continuation = callback.getContinuation();
        // Resume only while the continuation has not completed yet
        if (continuation.isActive()) {
            continuation.resumeWith(value);
        }
    }
}
