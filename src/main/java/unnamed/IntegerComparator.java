/*
 * Casts both arguments to Integer and returns 0 for every pair, so any two values compare as
 * equal.
 */
package unnamed;

import com.google.common.collect.Ordering;

import java.util.Comparator;

public final class IntegerComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {

        Integer p1 = (Integer) a;
        Integer p2 = (Integer) b;

        Ordering<Integer> prev = TrackOrderings.integerOrder;

        return 0;
    }
}
