/*
 * Function1 chosen by kind. Kind 0 passes its argument to every function in
 * ListenerRegistry.listeners and returns Unit; other kinds delegate to a helper.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.List;

public final class ListenerBroadcast implements Function1 {
    public final int kind;

    public ListenerBroadcast(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The list is read and iterated while holding ListenerRegistry.LOCK, so each
                // listener runs with that lock held.
                synchronized (ListenerRegistry.LOCK) {
                    List list = ListenerRegistry.listeners;
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((Function1) list.get(i)).invoke(obj);
                    }
                }
                return Unit.INSTANCE;
            default:
                return yads.yj1.a(obj);
        }
    }
}
