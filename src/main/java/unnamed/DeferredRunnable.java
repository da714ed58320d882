/*
 * Runnable that performs one of three deferred actions on its target, selected by kind: invoke a
 * NullaryFunction, finish a Coordinator, or pass the target to com.applovin.impl.q4.q.
 */
package unnamed;

public final class DeferredRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public DeferredRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((NullaryFunction)this.target).invoke();
                return;
            }

            case 1: {
                Coordinator coordinator = (Coordinator)this.target;
                // The timer is cancelled before TRUE is posted to the coordinator's state.
                coordinator.timer.cancel();
                coordinator.state.postValue(Boolean.TRUE);
                return;
            }

            default: {
                com.applovin.impl.q4.q((com.applovin.impl.q4)this.target);
            }
        }
    }
}
