/*
 * A read-only view of a paged source that exposes its keys, its state and a loaded flag.
 */
package unnamed;

import java.util.List;

public interface PagedSource<K, A> {
    List<PageKeyEntry<K>> getKeys();

    SourceState<K, A> getState();

    boolean isLoaded();
}
