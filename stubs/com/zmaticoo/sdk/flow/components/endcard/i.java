// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an end card; l() counts its calls.
package com.zmaticoo.sdk.flow.components.endcard;

public class i {
    public int calls;
    public void l() { calls++; }

    public android.view.View clicked;
    public void a(android.view.View view) { clicked = view; }
}
