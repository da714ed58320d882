/*
 * A single method that supplies a listenable future to callers.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface FutureSupplier {
    ListenableFuture getFuture();
}
