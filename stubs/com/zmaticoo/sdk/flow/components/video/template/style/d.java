// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a touch handler that leaves the touch to the view.
package com.zmaticoo.sdk.flow.components.video.template.style;

public final class d {
    public static boolean a(android.view.View view, android.view.MotionEvent event) { return false; }
}
