/*
 * Holds an untyped target and a kind. run casts the target to the type its kind implies and calls
 * one method on it, so a mismatched pair throws ClassCastException. Every kind other than 0 and 1
 * takes the default branch.
 */
package unnamed;

/**
 * Runs one of three callbacks on the target, chosen by kind.
 */
public final class RunnableDispatcher2 implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int k = this.kind;
        Object t = this.target;
        switch (k) {
            case 0:
                com.vungle.ads.internal.omsdk.c.a((com.vungle.ads.internal.omsdk.c) t);
                return;
            case 1:
                ((com.zmaticoo.sdk.video.exo.mediacodec.f) t).b();
                return;
            default:
                ((com.monetization.ads.exo.source.dash.i) t).f();
                return;
        }
    }
}
