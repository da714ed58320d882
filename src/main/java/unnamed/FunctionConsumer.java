/*
 * Adapts a Function1 to java.util.function.Consumer by invoking it and discarding the returned
 * value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.function.Consumer;

public final class FunctionConsumer implements Consumer {
    public final Function1 function;

    public FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        this.function.invoke(obj);
    }
}
