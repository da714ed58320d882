// Stands in for the frame processor whose count FrameCountUpdater raises (media3-effect internals, R8 renamed): the
// count and the callback that follows each change.
package unnamed;

public abstract class FrameTracker {
    public int count;

    public abstract void onCountChanged();
}
