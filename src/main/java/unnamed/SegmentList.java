/*
 * Holds a list of segment arrays tagged with a version number.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SegmentList {
    public final int version;
    public final List<Segment[]> entries;

    @Deprecated
    public SegmentList() {
        this.version = 1;
        // The deprecated form stores version 1 and an immutable one-element list whose only entry
        // is null.
        this.entries = Collections.singletonList(null);
    }

    public SegmentList(ArrayList arrayList) {
        // This form stores version 0 and keeps the given list reference itself.
        this.version = 0;
        this.entries = arrayList;
    }
}
