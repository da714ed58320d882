/*
 * Cancels an AdLoader only while it still has the id captured at construction and is not yet
 * cancelled, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CancelIfCurrentTask implements Function0<Unit> {
    public final AdLoader timer;
    public final long expectedId;

    public CancelIfCurrentTask(AdLoader timer, long expectedId) {
        this.timer = timer;
        this.expectedId = expectedId;
    }

    @Override
    public final Unit invoke() {
        AdLoader current = this.timer;
        // A null loader, a different id or an earlier cancel make the call do nothing.
        if (current != null && current.getId() == this.expectedId && !current.getCancelled()) {
            current.cancel();
        }
        return Unit.INSTANCE;
    }
}
