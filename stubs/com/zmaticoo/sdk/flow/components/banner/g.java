// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a banner part; b(View) keeps the clicked view.
package com.zmaticoo.sdk.flow.components.banner;

public class g {
    public android.view.View clicked;

    public void b(android.view.View view) { clicked = view; }
}
