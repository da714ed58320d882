/*
 * Holds a growable list of entries, plus a small pairing of a class token with a FileAcceptor for
 * that same type.
 */
package unnamed;

import java.util.ArrayList;

public final class ListenerRegistry2 {
    /**
     * This is a raw list, so the element type is not enforced.
     */
    public final ArrayList items;

    public static final class TypedHandler<T> {
        public final FileAcceptor<T> handler;
        public final Class<T> type;

        public TypedHandler(Class<T> type, FileAcceptor<T> fileAcceptor) {
            this.type = type;
            this.handler = fileAcceptor;
        }
    }

    public ListenerRegistry2() {
        this.items = new ArrayList();
    }
}
