/*
 * Deferred action that resets the list fragment, then submits a one-item list holding the captured
 * entry with the flag true, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class ResetAndSubmitAction implements Function0 {
    public final ListFragment owner;
    public final StringTriple entry;

    public ResetAndSubmitAction(ListFragment owner, StringTriple entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final Object invoke() {
        int i = ListFragment.DEFAULT_FLAG;
        ListFragment owner = this.owner;
        owner.reset();
        owner.submit(ListUtils.listOf(entry), true);
        return Unit.INSTANCE;
    }
}
