/*
 * Runnable that picks its action by kind. Kind 0 counts down a codec callback's pending flushes
 * under its lock, and any other kind hands the target to or3.a.
 */
package unnamed;

public final class SwitchingRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public SwitchingRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AsyncCodecCallback callback = (AsyncCodecCallback) target;
                Object lock = callback.lock;
                synchronized (lock) {
                    // After shutdown the runnable does nothing. Otherwise it decrements: from 2 it
                    // goes to 1 and just returns, from 1 it goes to 0 and calls flushInternal, and
                    // a drop below 0 records an IllegalStateException as internalException instead
                    // of flushing.
                    if (!callback.shutDown) {
                        long pending = callback.pendingFlushCount - 1;
                        callback.pendingFlushCount = pending;
                        if (pending <= 0) {
                            if (pending < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                // Re-entering the same monitor is allowed in Java, so this nested
                                // lock does not block.
                                synchronized (callback.lock) {
                                    callback.internalException = illegalStateException;
                                }
                                return;
                            }
                            callback.flushInternal();
                            return;
                        }
                        return;
                    }
                    return;
                }
            default:
                yads.or3.a((yads.wa0) target);
                return;
        }
    }
}
