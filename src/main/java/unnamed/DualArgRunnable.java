/*
 * Runnable that carries a kind and two objects, cast only when run executes. Kind 0 passes first,
 * as an l, and second, as an SDK initialization configuration, to the static l.n. Any other kind
 * calls a on first, as a z32, with second as a d42. A pair that does not match the kind throws
 * ClassCastException at run.
 */
package unnamed;

import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

public final class DualArgRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public DualArgRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        var kind = this.kind;
        var second = this.second;
        var first = this.first;
        switch (kind) {
            case 0: {
                com.applovin.impl.sdk.l.n(((com.applovin.impl.sdk.l) first), ((AppLovinSdkInitializationConfiguration) second));
                return;
            }
            default: {
                ((yads.z32) first).a(((yads.d42) second));
                return;
            }
        }

    }
}
