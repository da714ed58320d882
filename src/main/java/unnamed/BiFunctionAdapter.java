/*
 * Adapts a Kotlin two-argument function to java.util.function.BiFunction; apply passes the stored
 * function and both arguments to yads.xi.a.
 */
package unnamed;
import kotlin.jvm.functions.Function2;

import java.util.function.BiFunction;

public final class BiFunctionAdapter implements BiFunction {
    public final Function2 function;

    public BiFunctionAdapter(yads.wi function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object first, Object second) {
        return yads.xi.a(function, first, second);
    }
}
