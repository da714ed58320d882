/*
 * Contract for turning an input into a future output; apply may throw instead of returning a
 * failed future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncFunction<I, O> {
    ListenableFuture<O> apply(I input) throws Exception;
}
