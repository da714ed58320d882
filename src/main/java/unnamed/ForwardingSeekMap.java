/*
 * Passes every tg7 call straight to the wrapped delegate. Subclasses can override getDurationUs
 * and getSeekPoints, but isSeekable is final.
 */
package unnamed;

public class ForwardingSeekMap implements tg7 {
    public final tg7 delegate;

    public ForwardingSeekMap(tg7 delegate) {
        this.delegate = delegate;
    }

    @Override
    public long getDurationUs() {
        return this.delegate.getDurationUs();
    }

    @Override
    public tg7.a getSeekPoints(long timeUs) {
        return this.delegate.getSeekPoints(timeUs);
    }

    @Override
    public final boolean isSeekable() {
        return this.delegate.isSeekable();
    }
}
