/*
 * Kotlin suspend lambda with no body: invoke builds a fresh instance bound to the given
 * continuation and runs it at once, and invokeSuspend rethrows a failed incoming result or else
 * returns Unit.
 */
package unnamed;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
public final class SuspendAction extends SuspendLambda implements Function1<Object, Object> {
    @Override
    public final Continuation create(Continuation completion) {
        // Arity 1 counts the single continuation parameter.
        return new SuspendAction(1, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((SuspendAction) this.create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    public SuspendAction(int arity, Continuation completion) {
        super(arity, completion);
    }
}
