/*
 * Adapts a closing step to the yads.du0 interface: close hands both lists, the owner and the
 * Kotlin callback unchanged to the static yads.ur5.a.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CloseAction implements yads.du0 {
    public final List items;
    public final ArrayList keys;
    public final yads.ur5 owner;
    public final Function1 callback;

    public CloseAction(ArrayList items, ArrayList keys, yads.ur5 owner, Function1 callback) {
        this.items = items;
        this.keys = keys;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void close() throws IOException {
        yads.ur5.a(this.items, this.keys, this.owner, this.callback);
    }
}
