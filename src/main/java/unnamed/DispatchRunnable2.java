/*
 * Runnable that holds a kind and three captured objects. When run, it casts the objects and passes
 * them to one of two library calls: kind 0 selects the first, and any other kind selects the
 * second. The objects' types must match the kind, or run throws ClassCastException.
 */
package unnamed;

import androidx.browser.customtabs.CustomTabsSession;

import java.util.List;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable2(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                com.applovin.impl.g1.a((com.applovin.impl.g1) this.first, (List) this.second, (CustomTabsSession) this.third);
                return;
            default:
                ((com.zmaticoo.sdk.video.exo.audio.v) this.first)
                        .b((com.zmaticoo.sdk.video.exo.n0) this.second, (com.zmaticoo.sdk.video.exo.decoder.h) this.third);
                return;
        }
    }
}
