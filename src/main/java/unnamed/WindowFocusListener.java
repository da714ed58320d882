/*
 * Does not read hasFocus; it reads tracker.a() instead. When that value differs from the stored b,
 * b is updated and, only if a is set, the new value goes to a(boolean) and also to listener c when
 * it is present.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
    public final void onWindowFocusChanged(boolean hasFocus) {
        ads_mobile_sdk.rh2.a().getClass();
        ads_mobile_sdk.x9 tracker = ads_mobile_sdk.x9.d;
        boolean focused = tracker.a();
        if (tracker.b != focused) {
            tracker.b = focused;
            if (tracker.a) {
                tracker.a(focused);
                h1a listener = tracker.c;
                if (listener != null) {
                    listener.a(focused);
                }
            }
        }
    }
}
