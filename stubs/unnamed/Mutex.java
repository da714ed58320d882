// Stands in for kotlinx-coroutines' MutexImpl under its R8 name, the members ClearFieldAction
// uses: the owner field and its updater, unlock (which clears the lock and its owner) and the
// waiter type; a plain holder, not a suspending lock.
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class Mutex {
    public static final AtomicReferenceFieldUpdater<Mutex, Object> OWNER_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(Mutex.class, Object.class, "owner");

    public volatile Object owner;
    public volatile boolean locked;

    public void unlock(Object expectedOwner) {
        owner = null;
        locked = false;
    }

    public static final class Waiter {
    }
}
