// Stands in for an R8-merged runnable of the app's shrunk ad SDKs (the Moloco SDK is not on the class path), with only
// the constructor ss5 calls: a task on a native ad view's container, by kind.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur;

public final class b implements Runnable {
    public final Object target;
    public final int kind;
    public int runs;

    public b(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        runs++;
    }
}
