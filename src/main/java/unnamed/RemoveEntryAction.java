/*
 * Deferred action that removes one entry from an EntryRegistry when invoked, holding the
 * registry's monitor so the removal does not interleave with other code locking the registry.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class RemoveEntryAction implements Function0 {
    public final EntryRegistry owner;
    public final int target;

    public RemoveEntryAction(EntryRegistry owner, int target, EntryToken token) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        EntryRegistry registry = this.owner;
        int index = this.target;
        // Throws NullPointerException before any removal if the registry's dispatcher is null.
        registry.dispatcher.getClass();
        synchronized (registry) {
            registry.entries.remove(index);
        }
        return Unit.INSTANCE;
    }
}
