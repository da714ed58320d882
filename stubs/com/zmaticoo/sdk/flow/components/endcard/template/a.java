// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a size listener of an end-card template.
package com.zmaticoo.sdk.flow.components.endcard.template;

public interface a {
    void a(float width, float height);
}
