/*
 * Callback that, when invoked, passes one captured value to the handler's
 * undeliveredElementHandler together with the select handle's context, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.CoroutineContext;
public final class ErrorHandlerFunction implements Function3 {
    public final Object value;
    public final ErrorHandler handler;
    public final SelectHandle view;

    public ErrorHandlerFunction(Object value, ErrorHandler handler, SelectHandle view) {
        this.value = value;
        this.handler = handler;
        this.view = view;
    }

    @Override
    public final Object invoke(Object throwable, Object ignored, Object coroutineContext) {
        Throwable cause = (Throwable) throwable;
        CoroutineContext context = (CoroutineContext) coroutineContext;
        // A value equal to the NO_RECEIVE_RESULT marker is skipped, so the handler only ever
        // receives a real element. The throwable and context arguments do not affect the outcome.
        Symbol noResult = ChannelMarkers.NO_RECEIVE_RESULT;
        Object value = this.value;
        if (value != noResult) {
            UndeliveredElements.callHandler(this.handler.undeliveredElementHandler, value, this.view.getContext());
        }
        return Unit.INSTANCE;
    }
}
