// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an end card that keeps its size.
package com.zmaticoo.sdk.flow.components.endcard;

public class v {
    public float width;
    public float height;
}
