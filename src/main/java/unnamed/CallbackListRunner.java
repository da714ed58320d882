/*
 * Runnable that calls call() on each ListenerCallback in its list, in list order. The owner and
 * key passed to the constructor are not kept.
 */
package unnamed;

import java.util.ArrayList;

public final class CallbackListRunner implements Runnable {
    public final ArrayList callbacks;

    public CallbackListRunner(ListenerOwner owner, ArrayList callbacks, String key) {
        this.callbacks = callbacks;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ArrayList callbacks = this.callbacks;
        int size = callbacks.size();
        int i = 0;
        while (i < size) {
            Object callback = callbacks.get(i);
            i++;
            ((ListenerCallback) callback).call();
        }
    }
}
