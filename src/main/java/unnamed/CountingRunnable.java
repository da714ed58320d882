/*
 * Runnable that calls c on its target. Kind 0 passes value plus one to an m24 target. Any other
 * kind passes value unchanged to a y target. Constructor arguments come in the order value, kind,
 * target.
 */
package unnamed;

public final class CountingRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public CountingRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ads_mobile_sdk.m24) target).c(value + 1);
                return;
            default:
                ((com.zmaticoo.sdk.flow.components.video.y) target).c(value);
                return;
        }
    }
}
