/*
 * A Runnable that performs one of four deferred actions chosen by kind. Each action casts the
 * stored target and argument to the types it needs, so a wrong pairing fails with
 * ClassCastException only when run, not when built.
 */
package unnamed;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.MaxAd;
import com.kwai.network.a.bl$k;

import java.util.UUID;

public final class DispatchRunnable7 implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchRunnable7(int kind, Object target, Object arg)
    {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run()
    {
        int kind = this.kind;
        Object arg = this.arg;
        Object target = this.target;
        switch (kind)
        {
            case 0:
            {
                androidx.work.impl.WorkManagerImpl controller = (androidx.work.impl.WorkManagerImpl)target;
                // Kind 0 expects a UUID and passes its string form to the work-id handler, and
                // getClass forces a null check on that string.
                String s = ((UUID)arg).toString();
                s.getClass();
                WorkIdActions.handle(controller, s);
                return;
            }

            case 1:
            {
                MaxFullscreenAdImpl.b.d((MaxFullscreenAdImpl.b)target, (MaxAd)arg);
                return;
            }

            case 2:
            {
                bl$k.b((com.kwai.network.a.hc)target, (com.kwai.network.a.v9)arg);
                return;
            }

            // Any kind other than 0 to 2 lands here, so an unknown kind is treated as this last
            // action rather than rejected.
            default:
            {
                com.applovin.impl.r2.b((com.applovin.impl.r2)target, (com.applovin.impl.sdk.ad.b)arg);
            }
        }
    }
}
