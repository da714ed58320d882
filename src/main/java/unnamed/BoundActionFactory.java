/*
 * Captures a context, ad info, config, settings and listener when constructed. On each invoke it
 * forwards all five, together with the incoming argument, to a static factory in another package
 * and returns that factory's result.
 */
package unnamed;

import android.content.Context;

public final class BoundActionFactory implements InvokableWithArg {
    public final Context context;
    public final yads.m4 adInfo;
    public final yads.kq4 adConfig;
    public final yads.us4 adSettings;
    public final yads.v1 adListener;

    public BoundActionFactory(final Context context, final yads.m4 adInfo, final yads.kq4 adConfig,
            final yads.us4 adSettings, final yads.mx3 adListener) {
        super();
        this.context = context;
        this.adInfo = adInfo;
        this.adConfig = adConfig;
        this.adSettings = adSettings;
        this.adListener = adListener;
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument must be a yads.e72; any other type fails here with ClassCastException.
        return yads.u1.a(this.context, this.adInfo, this.adConfig, this.adSettings, this.adListener, (yads.e72) o);
    }
}
