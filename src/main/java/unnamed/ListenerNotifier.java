/*
 * Runnable that passes its stored int to onValue on each ValueListener in the list, in list order.
 */
package unnamed;

import java.util.ArrayList;

// Оповещает слушателей о значении.
public final class ListenerNotifier implements Runnable {
    public final ArrayList listeners;

    public final int value;

    public ListenerNotifier(ListenerRegistry registry, ArrayList listeners, int value) {
        this.listeners = listeners;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ArrayList listeners = this.listeners;
        // Size is read once, so listeners appended during the loop are not called.
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            ((ValueListener) listeners.get(i)).onValue(this.value);
        }
    }
}
