/*
 * Orders com.google.android.exoplayer2.m objects by their j field, largest first, by subtracting
 * the first's j from the second's.
 */
package unnamed;

import java.util.Comparator;

public final class DescendingPriorityComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        com.google.android.exoplayer2.m first = (com.google.android.exoplayer2.m) obj;
        return ((com.google.android.exoplayer2.m) obj2).j - first.j;
    }
}
