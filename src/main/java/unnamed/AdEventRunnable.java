/*
 * Defers one of two static calls until run(), holding its arguments in four untyped fields and
 * picking the target by kind.
 */
package unnamed;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.mediation.MaxAdListener;

public final class AdEventRunnable implements Runnable {
    public final int kind;

    public final Object owner;

    public final Object adInfo;

    public final Object timestamp;

    public final Object payload;

    public AdEventRunnable(Object owner, Object adInfo, Object timestamp, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.adInfo = adInfo;
        this.timestamp = timestamp;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Kind 0 casts the fields to MediationServiceImpl, g3, Long and MaxAdListener, and any
        // other kind casts them to s1, String, String and Throwable. The field names therefore fit
        // only kind 0.
        switch(this.kind) {
            case 0:
                MediationServiceImpl.d((MediationServiceImpl)this.owner, (com.applovin.impl.g3)this.adInfo, (Long)this.timestamp, (MaxAdListener)this.payload);
                break;
            default:
                com.applovin.impl.s1.e((com.applovin.impl.s1)this.owner, (String)this.adInfo, (String)this.timestamp, (Throwable)this.payload);
        }
    }
}
