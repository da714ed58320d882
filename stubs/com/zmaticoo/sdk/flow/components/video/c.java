// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a video component that keeps the clicked view.
package com.zmaticoo.sdk.flow.components.video;

public class c {
    public android.view.View clicked;
    public void c(android.view.View view) { clicked = view; }
}
