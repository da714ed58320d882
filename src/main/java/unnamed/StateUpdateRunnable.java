/*
 * When run, calls unbindInternal2 with false on the stored ServiceConnectionManager and holds no
 * other state.
 */
package unnamed;

public final class StateUpdateRunnable implements Runnable {
    public final ServiceConnectionManager target;

    public StateUpdateRunnable(ServiceConnectionManager serviceConnectionCallbacks) {
        this.target = serviceConnectionCallbacks;
    }

    @Override
    public final void run() {
        this.target.unbindInternal2(false);
    }
}
