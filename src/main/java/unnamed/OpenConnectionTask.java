/*
 * Runnable that adds the controller's entry to its queue and then runs an OpenConnectionAction,
 * with a callback bound to the same controller, under the name "fireOpenConnection".
 */
package unnamed;

public final class OpenConnectionTask implements java.lang.Runnable {
    public final ConnectionController owner;

    public OpenConnectionTask(ConnectionController owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConnectionController controller = this.owner;
        controller.queue.add(controller.entry);
        OpenConnectionCallback callback = new OpenConnectionCallback(controller);
        controller.runNamed(new OpenConnectionAction(controller, callback), "fireOpenConnection");
    }
}
