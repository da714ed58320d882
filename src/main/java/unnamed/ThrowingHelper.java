/*
 * Static helpers that always throw: one appends the integer to its message before raising
 * IllegalStateException, the other raises RuntimeException, and the list check is handed to
 * another class.
 */
package unnamed;

import java.util.List;

public final class ThrowingHelper implements yads.nb3 {
    public static void throwIllegalState(int i, String message) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(i);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    @Override
    public boolean a(List list) {
        return yads.md1.a(list);
    }
}
