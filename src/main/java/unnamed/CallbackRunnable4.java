/*
 * Runnable that performs one stored call chosen by `kind`. Kind 0 casts the target to c06 and
 * passes the argument to its a method as an Exception. Any other kind casts the target to w and
 * the argument to y before calling a. A mismatched kind, target and argument fail with
 * ClassCastException when run.
 */
package unnamed;

public final class CallbackRunnable4 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackRunnable4(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (i) {
            case 0:
                ((yads.c06) target).a((Exception) argument);
                return;
            default:
                ((com.zmaticoo.sdk.video.exo.video.w) target).a((com.zmaticoo.sdk.video.exo.video.y) argument);
                return;
        }
    }
}
