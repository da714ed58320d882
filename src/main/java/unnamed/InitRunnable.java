/*
 * Runs one of two deferred tasks chosen by kind, with three untyped arguments whose types depend
 * on that kind. Kind 0 sets up EmojiCompat font loading on the given thread pool and reports any
 * failure to the given callback. Any other kind passes the three arguments to an AppLovin helper
 * together with a Custom Tabs session.
 */
package unnamed;

import androidx.browser.customtabs.CustomTabsSession;
import androidx.emoji2.text.EmojiCompatInitializer;

import java.util.concurrent.ThreadPoolExecutor;

public final class InitRunnable implements Runnable {
    public final int kind;
    public final Object first, second, third;

    public InitRunnable(int kind, Object a, Object b, Object c) {
        this.kind = kind;
        this.first = a;
        this.second = b;
        this.third = c;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                EmojiCompatInitializer.b loader = (EmojiCompatInitializer.b) this.first;
                androidx.emoji2.text.d.i callback = (androidx.emoji2.text.d.i) this.second;
                ThreadPoolExecutor emojiExecutor = (ThreadPoolExecutor) this.third;
                try {
                    androidx.emoji2.text.d.c fontInfo = androidx.emoji2.text.a.a(loader.a);
                    // A device without a matching font provider fails here; the exception goes to
                    // the catch block below like any other failure.
                    if (fontInfo == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.g.b metadataLoader = (androidx.emoji2.text.g.b) fontInfo.a;
                    // The executor is stored while holding the loader's lock object d, so this
                    // write is ordered with other code that synchronizes on the same object.
                    synchronized (metadataLoader.d) {
                        metadataLoader.f = emojiExecutor;
                    }
                    androidx.emoji2.text.e repoCallback = new androidx.emoji2.text.e(callback, emojiExecutor);
                    // Loading starts only after the executor is set, so the loader already has its
                    // executor when the load begins.
                    fontInfo.a.a(repoCallback);
                } catch (Throwable e) {
                    // Any failure is passed to the callback, and the pool is shut down so it
                    // accepts no further tasks.
                    callback.a(e);
                    emojiExecutor.shutdown();
                }
                return;
            }

            default:
                com.applovin.impl.g1.b((com.applovin.impl.g1) this.first, (com.applovin.impl.h1) this.second, (CustomTabsSession) this.third);
                return;
        }
    }
}
