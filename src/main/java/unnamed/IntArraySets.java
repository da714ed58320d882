/*
 * Returns the set of int arrays supplied by IntArraySetProvider.
 */
package unnamed;

import java.util.Set;

public final class IntArraySets {
    public static Set<int[]> getSharedIntArraySet() {
        return IntArraySetProvider.get();
    }
}
