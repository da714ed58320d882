/*
 * Runs one of two deferred actions chosen by kind. Kind zero moves a looping sequence of edited
 * items on to the next item, and any other kind passes the stored WebView to a static helper.
 */
package unnamed;

import android.os.Looper;
import android.webkit.WebView;

import androidx.media3.transformer.ExportException;

public final class TransformerTask implements Runnable {
    public final int kind;
    public final Object target;

    public TransformerTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                androidx.media3.transformer.t.a wrapper = (androidx.media3.transformer.t.a) target;
                try {
                    // When the owner's flag q is true, the task returns without advancing.
                    if (!wrapper.this$0.q) {
                        wrapper.this$0.h();
                        // Adds r into the wrapper's b, then releases the current k before its
                        // replacement is built.
                        wrapper.b += wrapper.this$0.r;
                        wrapper.this$0.k.release();
                        wrapper.this$0.i = false;
                        wrapper.this$0.j++;
                        // Wrap around to the first item and count another loop
                        if (wrapper.this$0.j == wrapper.this$0.a.size()) {
                            // With three items, j runs 0, 1, 2 and then returns to 0, and o goes
                            // up by one.
                            wrapper.this$0.j = 0;
                            wrapper.this$0.o++;
                        }
                        androidx.media3.transformer.t loader = wrapper.this$0;
                        Looper looper = Looper.myLooper();
                        looper.getClass();
                        // The replacement is built for item j on the calling thread's Looper, so
                        // this task must run on a Looper thread; otherwise getClass throws
                        // NullPointerException.
                        loader.k = loader.b.a((EditedItem) loader.a.get(loader.j), looper, wrapper.this$0);
                        wrapper.this$0.k.start();
                        return;
                    }
                    return;
                } catch (RuntimeException e) {
                    wrapper.this$0.d(ExportException.a(e, 1000));
                    return;
                }
            default:
                com.applovin.impl.adview.a.d((WebView) target);
                return;
        }
    }
}
