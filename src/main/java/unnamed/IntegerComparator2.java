/*
 * Compares two Integer values through yads.gr0.a; other argument types throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class IntegerComparator2 implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return yads.gr0.a((Integer) first, (Integer) second);
    }
}
