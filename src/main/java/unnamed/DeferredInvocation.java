/*
 * A deferred action for a duplicate-videos fragment that stores a mode and a callback, then
 * replays them through the fragment's action handler when invoked.
 */
package unnamed;

public final class DeferredInvocation implements bl3 {
    public final bl3 callback;
    public final int mode;
    public final DuplicateVideosFragment owner;

    public DeferredInvocation(DuplicateVideosFragment fragment, int mode, bl3 callback) {
        this.owner = fragment;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        DuplicateVideosFragment fragment = this.owner;
        int i = DuplicateVideosFragment.ZERO;
        // Passes true as the third argument each time, unlike a direct call that may pass another
        // flag.
        fragment.handleAction(this.mode, this.callback, true);
        return gy8.a;
    }
}
