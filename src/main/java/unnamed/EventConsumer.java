/*
 * Adapts a callback to rn0.b, supplying the stored target and index with each event; the event
 * must be an ef or the cast throws.
 */
package unnamed;

public final class EventConsumer implements yads.ob3 {
    public final int index;
    public final yads.cf target;

    public EventConsumer(int index, yads.cf target) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void invoke(Object obj) {
        yads.rn0.b(this.target, this.index, (yads.ef) obj);
    }
}
