/*
 * Orders ScoredEntries entries by their key's rank, ascending, using Integer.compare, so ranks 3
 * and 7 compare as negative without risk of overflow.
 */
package unnamed;

import java.util.Comparator;

public final class SortByBoundsComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        ScoredEntries.Entry first = (ScoredEntries.Entry) o1;
        ScoredEntries.Entry second = (ScoredEntries.Entry) o2;
        return Integer.compare(first.key.rank, second.key.rank);
    }
}
