// Stands in for an obfuscated internal interface of the zMaticoo ad SDK (not on Maven Central), with only
// the member the app's merged WrappedListener implements: a view's touch at (x, y).
package com.zmaticoo.sdk.flow.components.helper;

public interface p {
    void a(android.view.View view, float x, float y);
}
