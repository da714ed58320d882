/*
 * Zero-argument callback that, each time it is invoked, passes the stored event to the owner's
 * onEvent and returns gy8.a.
 */
package unnamed;

public final class InvokeCallback implements bl3 {
    public final MemoryItemAdapter owner;
    public final DelegateHolder2 event;

    public InvokeCallback(MemoryItemAdapter owner, DelegateHolder2 event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        this.owner.onEvent.invoke(this.event);
        return gy8.a;
    }
}
