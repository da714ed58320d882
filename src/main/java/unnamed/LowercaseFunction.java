/*
 * Lowercases its argument with the default locale; a non-String argument throws
 * ClassCastException.
 */
package unnamed;

import java.util.function.Function;

public final class LowercaseFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((String) obj).toLowerCase();
    }
}
