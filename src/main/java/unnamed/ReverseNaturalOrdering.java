/*
 * Comparator that orders Comparable values from largest to smallest by swapping the arguments of
 * compareTo; its reverse is AscendingOrdering.INSTANCE.
 */
package unnamed;

import java.io.Serializable;

public final class ReverseNaturalOrdering extends ComparatorBase implements Serializable {
    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

    @Override
    public final int compare(Object left, Object right) {
        Comparable comparable = (Comparable) left;
        comparable.getClass();
        // The same instance compares as 0 without a compareTo call; otherwise compare(1, 2)
        // becomes 2.compareTo(1), a positive result, so 2 sorts first.
        if (comparable == ((Comparable) right)) {
            return 0;
        }
        return ((Comparable) right).compareTo(comparable);
    }

    @Override
    public final ComparatorBase reverse2() {
        return AscendingOrdering.INSTANCE;
    }

    public final String toString() {
        return "Ordering.natural().reverse()";
    }
}
