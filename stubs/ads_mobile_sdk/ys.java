// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the ad container base; it keeps what it is made with.
package ads_mobile_sdk;

import android.content.Context;
import kotlinx.coroutines.CoroutineScope;

public class ys {
    public final Context context;
    public final CoroutineScope scope;
    public final unnamed.du9 settings;
    public final xo0 loader;
    public final unnamed.pja requestContext;
    public final ey0 eventEmitter;
    public final a83 format;
    public final i0 state;
    public final l2 listener;

    public ys(Context context, CoroutineScope scope, unnamed.du9 settings, xo0 loader, unnamed.pja requestContext, ey0 eventEmitter, a83 format, i0 state, l2 listener) {
        this.context = context;
        this.scope = scope;
        this.settings = settings;
        this.loader = loader;
        this.requestContext = requestContext;
        this.eventEmitter = eventEmitter;
        this.format = format;
        this.state = state;
        this.listener = listener;
    }
}
