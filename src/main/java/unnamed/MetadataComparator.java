/*
 * Casts both arguments to yads.Metadata and returns yads.MetadataOrdering.compare on them.
 */
package unnamed;

import java.util.Comparator;

// yads.Metadata ordering comparator
public final class MetadataComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return yads.MetadataOrdering.compare((yads.Metadata) obj, (yads.Metadata) obj2);
    }
}
