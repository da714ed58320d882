// Stands in for an obfuscated view helper of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the member the app's merged dispatchers call: a(view, color) sets the text view's colour.
package yads;

import android.widget.TextView;

public final class kg5 {
    public static Object a(TextView view, Integer color) {
        view.setTextColor(color);
        return kotlin.Unit.INSTANCE;
    }
}
