// Stands in for an obfuscated internal class of the Yandex Mobile Ads SDK (not on Maven
// Central), with only the members the first commit's SDK pieces call: a click on a tracked view (no tracking here).
package yads;

import android.view.View;

public final class ue5 {
    public static void c(View view) {
    }

    public static int h() { return 0; }
}
