/*
 * Runnable that passes target and a KeyEvent.Callback to one of two static handlers, chosen by
 * variant. Variant 0 treats the callback as an Activity and calls g73.a, and any other variant
 * treats it as a WebView and calls x.b. A pairing that does not match the variant throws
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;

public final class ViewCallbackAction implements Runnable {
    public final int variant;
    public final Object target;
    public final KeyEvent.Callback callback;

    public ViewCallbackAction(Object target, KeyEvent.Callback callback, int variant) {
        this.variant = variant;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int i = this.variant;
        KeyEvent.Callback callback = this.callback;
        Object target = this.target;
        switch (i) {
            case 0:
                yads.g73.a((yads.g73) target, (Activity) callback);
                return;
            default:
                com.vungle.ads.internal.ui.x.b((com.vungle.ads.internal.ui.x) target, (WebView) callback);
                return;
        }
    }
}
