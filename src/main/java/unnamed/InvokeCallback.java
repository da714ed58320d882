/*
 * Zero-argument callback that, each time it is invoked, passes the stored event to the owner's
 * onEvent and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeCallback implements Function0<Unit> {
    public final MemoryItemAdapter owner;
    public final DelegateHolder2 event;

    public InvokeCallback(MemoryItemAdapter owner, DelegateHolder2 event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final Unit invoke() {
        this.owner.onEvent.invoke(this.event);
        return Unit.INSTANCE;
    }
}
