/*
 * Suspending handler contract in which handle processes one input, while onStart and onStop by
 * default finish at once with Unit, so implementers override only the ones they need.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
public interface SuspendHandler extends BaseHandler
{
    Object handle(HandlerInput input, Continuation continuation);

    default Object onStart(Continuation<? super Unit> continuation)
    {
        return Unit.INSTANCE;
    }

    default Object onStop(Continuation<? super Unit> continuation)
    {
        return Unit.INSTANCE;
    }
}
