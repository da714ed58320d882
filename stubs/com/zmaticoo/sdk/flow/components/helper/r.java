// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the member the app's merged WrappedListener calls: a touch at (x, y) passed on as a click.
package com.zmaticoo.sdk.flow.components.helper;

public final class r {
    public static void a(android.view.View.OnClickListener listener, android.view.View view, float x, float y) {
        listener.onClick(view);
    }
}
