/*
 * Wraps another c0 instance and passes every shown method straight through to it. a, c, e, h, k
 * and o are final and always delegate. b, f, l and m are not final, so subclasses can override
 * them while the others keep forwarding.
 */
package unnamed;

import com.google.android.exoplayer2.c0;

public abstract class ForwardingTimeline extends c0 {
    public final c0 wrapped;

    public ForwardingTimeline(c0 timeline) {
        this.wrapped = timeline;
    }

    @Override
    public final int a(boolean z) {
        return this.wrapped.a(z);
    }

    @Override
    public int b(Object obj) {
        return this.wrapped.b(obj);
    }

    @Override
    public final int c(boolean z) {
        return this.wrapped.c(z);
    }

    @Override
    public final int e(int i, int i2, boolean z) {
        return this.wrapped.e(i, i2, z);
    }

    @Override
    public c0.b f(int i, c0.b period, boolean z) {
        // The caller's period object is passed to the wrapped instance, and whatever that instance
        // returns comes back unchanged.
        return this.wrapped.f(i, period, z);
    }

    @Override
    public final int h() {
        return this.wrapped.h();
    }

    @Override
    public final int k(int i, int i2, boolean z) {
        return this.wrapped.k(i, i2, z);
    }

    @Override
    public Object l(int i) {
        return this.wrapped.l(i);
    }

    @Override
    public c0.c m(int i, c0.c window, long j) {
        // The window object and the long argument are passed through unchanged, and the wrapped
        // instance's result is returned directly.
        return this.wrapped.m(i, window, j);
    }

    @Override
    public final int o() {
        return this.wrapped.o();
    }
}
