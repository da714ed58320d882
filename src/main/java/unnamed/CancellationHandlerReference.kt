/*
 * Wraps a CancellationHandler as a three-argument function reference. Calling it forwards the
 * value and the context to the handler's onCancellation and ignores the throwable.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CancellationHandlerReference(
    handler: CancellationHandler,
) : FunctionReferenceImpl(
    3,
    handler,
    CancellationHandler::class.java,
    "onCancellationImplDoNotCall",
    "onCancellationImplDoNotCall(Ljava/lang/Throwable;Ljava/lang/Object;Lkotlin/coroutines/CoroutineContext;)V",
    0
), Function3<Throwable, Any?, CoroutineContext, Any?> {
    override fun invoke(p1: Throwable, p2: Any?, p3: CoroutineContext) {
        (this.receiver as CancellationHandler).onCancellation.callOnCancellation(p2, p3)
    }
}
