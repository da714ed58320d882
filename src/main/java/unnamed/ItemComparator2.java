/*
 * Orders yads.hc2 items through yads.lu.a; other argument types fail at the cast.
 */
package unnamed;

import java.util.Comparator;

public final class ItemComparator2 implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return yads.lu.a((yads.hc2) obj, (yads.hc2) obj2);
    }
}
