/*
 * Compares two objects by casting both to n0 and returning the result of the static c.a; arguments
 * of any other type throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class TrackFormatComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return com.zmaticoo.sdk.video.exo.trackselection.c.a((com.zmaticoo.sdk.video.exo.n0) first,
                (com.zmaticoo.sdk.video.exo.n0) second);
    }
}
