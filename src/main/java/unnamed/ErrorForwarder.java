/*
 * Adapts the three-argument callback shape to a one-argument Function1 by passing on only the
 * cause, and always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.CoroutineContext;
/**
 * Forwards the throwable argument to the wrapped callback.
 */
public final class ErrorForwarder implements ComposableFunction {

    public ErrorForwarder(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object cause, Object value, Object context) {
        Throwable error = (Throwable) cause;
        CoroutineContext coroutineContext = (CoroutineContext) context;
        // A null cause passes the cast without error and is forwarded as null.
        this.callback.invoke(error);
        return Unit.INSTANCE;
    }

    public final Function1 callback;
}
