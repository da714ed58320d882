/*
 * A single Function1 whose behaviour is chosen by mode. Mode 0 takes a PipelineOwner, adds a new
 * SimpleInterceptor to its core pipeline in the DEFAULT phase, and returns Unit. Any other mode
 * passes its argument, cast to WeakReference, to yads.b2.b and returns that result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.lang.ref.WeakReference;

public final class CallbackDispatch implements Function1 {

    public final int mode;

    public CallbackDispatch(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                PipelineOwner interceptorPipeline = (PipelineOwner) obj;
                interceptorPipeline.getClass();
                InterceptorPipeline input = interceptorPipeline.core.pipeline;
                SimpleInterceptor interceptor = new SimpleInterceptor(3, null);
                input.addInterceptor(Phase.DEFAULT, interceptor);
                return Unit.INSTANCE;
            default:
                return yads.b2.b((WeakReference) obj);
        }
    }
}
