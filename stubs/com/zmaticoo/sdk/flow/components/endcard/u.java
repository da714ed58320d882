// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an end-card part; a(View) keeps the clicked view.
package com.zmaticoo.sdk.flow.components.endcard;

public class u {
    public android.view.View clicked;

    public void a(android.view.View view) { clicked = view; }
}
