// Stands in for emoji2's FontRequestEmojiCompatConfig under R8's name `g` (emoji2, not on the class
// path): its metadata loader `b`, with lock `d` and executor `f`; this stand-in has no font to load.
package androidx.emoji2.text;

import java.util.concurrent.Executor;

public class g {
    public static class b implements d.h {
        public final Object d = new Object();
        public Executor f;

        @Override
        public void a(d.i callback) {
            callback.a(new IllegalStateException("No emoji font in this build"));
        }
    }
}
