// Stands in for an obfuscated internal class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an overlay that records its layout pass.
package com.applovin.impl;

public class f1 {
    public boolean laidOut;
    public static void h(f1 owner, android.view.View anchorView, android.widget.FrameLayout container) { owner.laidOut = true; }
    public static void d(f1 owner) { owner.laidOut = true; }
}
