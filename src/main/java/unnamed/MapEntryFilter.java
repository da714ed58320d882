/*
 * Predicate adapter that casts its argument to Map.Entry and hands the test to tp0.a.
 */
package unnamed;

import java.util.Map;

public final class MapEntryFilter implements yads.ug4 {
    @Override
    public final boolean apply(Object entry) {
        return yads.tp0.a((Map.Entry) entry);
    }
}
