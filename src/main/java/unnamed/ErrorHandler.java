/*
 * Callback that fails the held Completion with the given throwable, unless the throwable is null
 * or the completion is already done. It returns Unit in every case.
 */
package unnamed;

public final class ErrorHandler implements OneArgFunction {
    public final Completion completion;
    public kotlin.jvm.functions.Function1<Object, kotlin.Unit> undeliveredElementHandler;

    public ErrorHandler(Completion completion) {
        this.completion = completion;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        if (error != null) {
            Completion completion = this.completion;
            if (!completion.isDone()) {
                completion.fail(error);
            }
        }
        return UnitResult.INSTANCE;
    }
}
