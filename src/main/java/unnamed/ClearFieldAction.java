/*
 * Release callback for a Mutex that takes a cause, a value and a coroutine context. It resets the
 * owner through the atomic field updater and then unlocks.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Clears the owner of the mutex and releases it when invoked.
 */
public final class ClearFieldAction implements ComposableFunction {

    public final Mutex mutex;

    public ClearFieldAction(Mutex mutex, Mutex.Waiter waiter) {
        this.mutex = mutex;
    }

    @Override
    public final Object invoke(Object cause, Object value, Object context) {
        Throwable error = (Throwable) cause;
        Unit unit = (Unit) value;
        CoroutineContext coroutineContext = (CoroutineContext) context;
        AtomicReferenceFieldUpdater ownerUpdater = Mutex.OWNER_UPDATER;
        Mutex target = this.mutex;
        // The owner is reset to null before unlock is called, matching the null owner argument
        // that unlock receives.
        ownerUpdater.set(target, null);
        target.unlock(null);
        return Unit.INSTANCE;
    }
}
