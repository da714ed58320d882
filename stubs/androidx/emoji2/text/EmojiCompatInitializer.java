// Stands in for emoji2's EmojiCompatInitializer (emoji2, not on the class path), as far as InitRunnable
// reads it: the background loader `b` and its context `a`.
package androidx.emoji2.text;

import android.content.Context;

public class EmojiCompatInitializer {
    public static class b {
        public final Context a;

        public b(Context a) {
            this.a = a;
        }
    }
}
