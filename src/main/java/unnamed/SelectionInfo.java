/*
 * Immutable grouping of a source, a JobComponents value and an index; the constructor takes them
 * as source, selection, index.
 */
package unnamed;

public final class SelectionInfo {
    public final int index;
    public final JobComponents trackSelection;
    public final TrackSource source;

    public SelectionInfo( TrackSource source, JobComponents trackSelection, int index) {
        this.source = source;
        this.trackSelection = trackSelection;
        this.index = index;
    }
}
