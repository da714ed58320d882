// Stands in for emoji2's DefaultEmojiCompatConfig under R8's name `a` (emoji2, not on the class path):
// `a` makes the config of the device's emoji font provider, or null where there is none, as here.
package androidx.emoji2.text;

import android.content.Context;

public final class a {
    public static d.c a(Context context) {
        return null;
    }
}
