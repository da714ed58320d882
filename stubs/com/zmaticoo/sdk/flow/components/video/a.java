// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a video component; f(View) keeps the clicked view.
package com.zmaticoo.sdk.flow.components.video;

public class a {
    public android.view.View clicked;
    public void f(android.view.View view) { clicked = view; }

    public void c(android.view.View view) { clicked = view; }
    public void d(android.view.View view) { clicked = view; }
    public void i(android.view.View view) { clicked = view; }
}
