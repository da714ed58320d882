package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * Callback-style contract for a source that loads text asynchronously and reports results and
 * errors on caller-chosen executors.
 */
public interface TextSource {
    void close();

    ListenableFuture<String> loadText(String str);

    /**
     * Empty default, so implementations may ignore events.
     */
    default void onEvent(TextEvent textEvent) {
    }

    void registerCallback(Executor executor, TextCallback textCallback);

    void registerErrorListener(Executor executor, IsolateTerminationHandler isolateTerminationHandler);

    boolean isReady();
}
