// Stands in for the orderings of ExoPlayer's track selector as R8 renamed them into the app's package (media3
// keeps them private): the integer ordering that IntegerComparator reads.
package unnamed;

import com.google.common.collect.Ordering;

public final class TrackOrderings {
    public static final Ordering<Integer> integerOrder = Ordering.natural();
}
