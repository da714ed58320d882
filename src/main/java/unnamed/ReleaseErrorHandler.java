/*
 * A three-argument callback that casts its arguments to a throwable, Unit and coroutine context,
 * then releases the held resource and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.CoroutineContext;
public final class ReleaseErrorHandler implements Function3 {
    public final ReleasableResource resource;

    public ReleaseErrorHandler(ReleasableResource resource) {
        this.resource = resource;
    }

    @Override
    public final Object invoke(Object error, Object result, Object context) {
        Throwable cause = (Throwable) error;
        Unit unit = (Unit) result;
        CoroutineContext coroutineContext = (CoroutineContext) context;
        // The release does not depend on the cause or context, so it runs the same whether or not
        // an error was passed in.
        this.resource.release();
        return Unit.INSTANCE;
    }
}
