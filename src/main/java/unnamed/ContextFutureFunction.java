/*
 * An async step that ignores its Void input and returns the future produced by a ContextLoader
 * taken from the container and given the stored context.
 */
package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

public final class ContextFutureFunction implements AsyncFunction {
    public final ads_mobile_sdk.ua container;
    public final Context context;

    public ContextFutureFunction(ads_mobile_sdk.ua container, Context context) {
        this.container = container;
        this.context = context;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        Void it = (Void) obj;
        // The loader is looked up on each apply call rather than once at construction.
        return ((ContextLoader) this.container.b.f.get()).load(this.context);
    }
}
