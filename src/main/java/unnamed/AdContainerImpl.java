/*
 * Concrete final subclass of ads_mobile_sdk.ys that adds no behavior of its own; its constructor
 * passes all nine dependencies, unchanged and in the same order, to the superclass.
 */
package unnamed;

import android.content.Context;

public final class AdContainerImpl extends ads_mobile_sdk.ys {
    public AdContainerImpl(Context context, kotlinx.coroutines.CoroutineScope scope, du9 settings, ads_mobile_sdk.xo0 loader, pja requestContext, ads_mobile_sdk.ey0 eventEmitter, ads_mobile_sdk.a83 configuration, ads_mobile_sdk.i0 state, ads_mobile_sdk.l2 listener) {
        super(context, scope, settings, loader, requestContext, eventEmitter, configuration, state, listener);
    }
}
